import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the actors, effects and images of one level and paints the overlay animations. Positions
 * are in world pixels, and each draw subtracts cameraX and cameraY to get screen coordinates.
 */
public final class GameScene {
    private Random random = new Random();
    private Vector effects = new Vector();
    private Vector blocks = new Vector();
    private Vector enemies = new Vector();
    private Vector projectiles = new Vector();
    private Actor player;
    /**
     * advanceAnimation sets this to -1 when explosionStage reaches -2.
     */
    public int state = 999;
    private int timer;
    private int selectedIndex2 = -1;
    private int bonus;
    /**
     * -1 means no arrow sequence, 0 to 7 are its stages, and -2 ends the scene in
     * advanceAnimation.
     */
    private byte explosionStage = -1;
    private byte phase;
    private Image barImage;
    private Image digitImage;
    private Image playerImage;
    private Image deadImage;
    private Image playerRunImage;
    private Image brickImage;
    private Image box0Image;
    private Image birdImage;
    private Image bossImage;
    private Image boatImage;
    private Image flashOverlay;
    private Image backImage;
    private Image[] buttonImages = new Image[2];
    private Image arrowImage2;
    private Image arrowImage;
    private Image coinImage;
    private Image huoImage;
    private Image bufferA;
    private Image bufferB;
    /**
     * Static, so every GameScene instance shares one camera.
     */
    public static int cameraX;
    public static int cameraY;

    /**
     * The layers are painted in this order, so each covers the ones before it. The score popup and
     * the player effect end up on top.
     */
    private void paintLayers(Graphics graphics) {
        drawBombs(graphics);
        paintMarker(graphics);
        drawCoins(graphics);
        drawPickups(graphics);
        drawSprites(graphics);
        drawFlags(graphics);
        drawTiles(graphics);
        paintScore(graphics);
        paintExplosion(graphics);
    }

    private void paintByDirection(Graphics graphics) {
        // This draws only while the player is on layer 0 and an arrow sequence is running; stage
        // -1 means none. Level values outside 0 to 4, and stage -2, draw nothing because no case
        // matches.
        if (this.player.layer != 0) {
        }
        else {
            if (this.explosionStage == -1) {
            }
            else {
                switch (Level.current) {
                    case 0: {
                        this.paintPathMode0(graphics);
                        break;
                    }
                    case 1: {
                        this.paintPathMode1(graphics);
                        break;
                    }
                    case 2: {
                        this.paintPathMode2(graphics);
                        break;
                    }
                    case 3: {
                        this.paintPathMode3(graphics);
                        break;
                    }
                    case 4: {
                        this.paintPathMode4(graphics);
                        break;
                    }
                }
            }
        }
    }

    private void paintPathMode0(Graphics g) {
        // Arrow path for level 0, anchored above tile column 8, row 4. Base x is 8*tileWidth+1.
        // Base y is 4*tileHeight - 11 - 19, so the 19-pixel-high sprite ends 11 pixels above that
        // row's top edge. Stages 0 to 7 shift x by 0, 0, -5, -10, -15, -20, -25 and -25. They
        // shift the front sprite's y by 0, -5, -10, -15, -10, -5, 0 and +5. With tileWidth 16,
        // stage 3 x is 8*16+1-10 = 119 before the camera is subtracted.
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 5: {
                // From stage 5 on, a second frame is drawn first, so the moving arrow lies over
                // it. It uses source x 138 at stage 5 and 115 at stages 6 and 7. It sits 10, 5 and
                // 2 pixels below the front sprite.
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (19, 10), using the frame at source x 69. Frames are
     * 23 pixels wide, so source x 0, 23, 46, 69 and 92 are frames 0 to 4, and 115 and 138 are
     * frames 5 and 6.
     */
    private void paintPathMode1(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (3, 5), front frame at source x 0.
     */
    private void paintPathMode2(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (2, 11), front frame at source x 23.
     */
    private void paintPathMode3(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (6, 2), front frame at source x 92.
     */
    private void paintPathMode4(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
        }
    }

    /**
     * Steps the arrow sequence once per call while the stage is 0 or above; -1 leaves it idle.
     * Stage -2 ends the scene by setting state to -1.
     */
    private void advanceAnimation() {
        if (this.explosionStage >= 0) {
            ++this.explosionStage;
            // Clamping at 7 keeps the byte from climbing toward 127 and wrapping into the negative
            // values -1 and -2, which mean idle and finished. Stage 7 is the last frame the path
            // painters draw, so once it is reached this branch runs again on every later call.
            if (this.explosionStage >= 7) {
                this.explosionStage = 7;
                final Effect bomb = new Effect();
                bomb.kind = 10;
                bomb.frame = 0;
                switch (Level.current) {
                    case 0: {
                        // The effect is placed where the rear frame sits at stages 6 and 7: anchor
                        // x - 25 and anchor y + 5. These are world coordinates with no camera
                        // offset, so it appears where the arrow animation ends.
                        bomb.x = 8 * Level.tileWidth + 1 - 25;
                        bomb.y = 4 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 1: {
                        bomb.x = 19 * Level.tileWidth + 1 - 25;
                        bomb.y = 10 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 2: {
                        bomb.x = 3 * Level.tileWidth + 1 - 25;
                        bomb.y = 5 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 3: {
                        bomb.x = 2 * Level.tileWidth + 1 - 25;
                        bomb.y = 11 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 4: {
                        bomb.x = 6 * Level.tileWidth + 1 - 25;
                        bomb.y = 2 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                }
                this.effects.addElement(bomb);
            }
        }
        if (this.explosionStage == -2) {
            this.state = -1;
        }
    }

    private void paintScore(final Graphics graphics) {
        if (this.player.scorePopupFrame == -1) {
            return;
        }
        // n is the digit count of bonus. It is 1 below 10 (negative values included), 2 below 100
        // and 3 below 1000, and it stays 0 from 1000 up. It shifts the popup by only about n/2
        // pixels: width 25 and n 3 give (25-3)/2 = 11.
        int n = 0;
        if (this.bonus < 10) {
            n = 1;
        }
        else if (this.bonus >= 10 && this.bonus < 100) {
            n = 2;
        }
        else if (this.bonus >= 100 && this.bonus < 1000) {
            n = 3;
        }
        // Frames 1 to 6 raise the popup 5 pixels per frame, from player.y + 20 up to player.y - 5.
        // The x alternates by -1 and +1 pixels. The 6-pixel glyph at source x 60 sits 7 pixels
        // left of the number, leaving a 1-pixel gap. Frame 0 draws nothing.
        switch (this.player.scorePopupFrame) {
            case 1: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y + 20 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y + 20 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y + 15 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y + 15 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y + 10 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y + 10 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y + 5 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y + 5 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y - 5 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y - 5 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
        }
        // The frame advances on every paint, so the popup lasts 7 paints (frames 0 to 6) and then
        // resets to -1. Its speed follows the repaint rate, not game updates.
        ++this.player.scorePopupFrame;
        if (this.player.scorePopupFrame >= 7) {
            this.player.scorePopupFrame = -1;
        }
    }

    private void paintExplosion(final Graphics graphics) {
        if (this.player.effectFrame == -1) {
            return;
        }
        // Frames are 25 by 17 from arrowImage2. Frame 0 is drawn 20 pixels below player.y from
        // source x 0, and frame 1 at player.y from source x 25. Frames 2 to 9 are drawn 20 pixels
        // above, alternating source x 75 and 50.
        switch (this.player.effectFrame) {
            case 0: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y + 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 0, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, this.player.y - GameScene.cameraY, 25, 17, this.arrowImage2, 25, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 8: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 9: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
        }
        // Like the score popup, this advances once per paint and returns to -1 after 10 paints.
        ++this.player.effectFrame;
        if (this.player.effectFrame >= 10) {
            this.player.effectFrame = -1;
        }
    }

    private void paintMarker(final Graphics graphics) {
        if (this.player.marker == null) {
            return;
        }
        // A marker on a different layer from the player is not drawn. hitEnemies likewise only
        // marks enemies on the marker's layer.
        if (this.player.marker.layer != this.player.layer) {
            return;
        }
        // The transforms are the MIDP Sprite constants 0, 5, 3 and 6: none, rotate 90, rotate 180
        // and rotate 270. The marker turns a quarter turn per frame and repeats every 4 frames.
        // Anchor 0 puts its top-left corner at the marker position.
        switch (this.player.marker.frame % 4) {
            case 0: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 0, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 1: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 5, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 2: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 3, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 3: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 6, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
        }
    }

    private void hitEnemies() {
        if (this.player.marker == null) {
            return;
        }
        // The 25 by 25 test area equals the drawn marker size. The hit flag is only set here,
        // never cleared.
        for (int i = 0; i < this.enemies.size(); ++i) {
            final Actor enemy = (Actor)this.enemies.elementAt(i);
            if (enemy.layer == this.player.marker.layer) {
                if (enemy.intersects(this.player.marker.x, this.player.marker.y, 25, 25)) {
                    enemy.hit = true;
                }
            }
        }
        // The marker frame advances only here, so it drives both the rotation in paintMarker and
        // the marker's lifetime. At markerDuration the marker is dropped, and a duration of 1 or
        // less ends it after one update.
        this.player.marker.frame++;
        if (this.player.marker.frame >= this.player.markerDuration) {
            this.player.marker = null;
        }
    }

    private void paintProjectiles(final Graphics graphics) {
        for (int i = 0; i < this.projectiles.size(); ++i) {
            final Bullet bullet = (Bullet)this.projectiles.elementAt(i);
            // Each direction alternates two 18-pixel frames by age: source x 36 for up, 0 for
            // down, 72 for right. Other directions are not drawn.
            switch (bullet.direction) {
                case 1: {
                    graphics.drawRegion(this.huoImage, 36 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 2: {
                    graphics.drawRegion(this.huoImage, 0 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 3: {
                    // Transform 2 is the Sprite mirror, so left-moving bullets reuse the
                    // right-moving frames flipped horizontally.
                    graphics.drawRegion(this.huoImage, 72 + bullet.age % 2 * 18, 0, 18, 18, 2, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 4: {
                    graphics.drawRegion(this.huoImage, 72 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
            }
        }
    }

    private void updateProjectiles() {
        // Collision is tested before the move, against the position that was last drawn. A bullet
        // that hits is removed at once and neither moves nor ages. Bullets on another layer pass
        // through, and so does every bullet while the player is invincible.
        for (int i = 0; i < this.projectiles.size(); ++i) {
            final Bullet bullet = (Bullet)this.projectiles.elementAt(i);
            if (bullet.layer == this.player.layer) {
                if (!this.player.invincible) {
                    if (this.player.intersects(bullet.x, bullet.y, bullet.width, bullet.height)) {
                        this.player.takeDamage(bullet.damage);
                        this.projectiles.removeElementAt(i);
                        // Stepping i back keeps the loop on the element that shifted into this
                        // slot. Without it, that bullet would be skipped for one update.
                        i--;
                        continue;
                    }
                }
            }
            // 1 moves up, 2 down, 3 left and 4 right, 12 pixels per update. A bullet with any
            // other direction stays still but still ages out.
            switch (bullet.direction) {
                case 1: {
                    final Bullet bullet2 = bullet;
                    bullet2.y -= 12;
                    break;
                }
                case 2: {
                    final Bullet bullet3 = bullet;
                    bullet3.y += 12;
                    break;
                }
                case 3: {
                    final Bullet bullet4 = bullet;
                    bullet4.x -= 12;
                    break;
                }
                case 4: {
                    final Bullet bullet5 = bullet;
                    bullet5.x += 12;
                    break;
                }
            }
            bullet.age++;
            // If age starts at 0, a bullet is removed on its 12th update, after moving 12 * 12 =
            // 144 pixels.
            if (bullet.age >= 12) {
                this.projectiles.removeElementAt(i);
                --i;
            }
        }
    }
}
