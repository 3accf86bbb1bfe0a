import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Builds one stage at a time: the player, grid-placed actors, pickups, spawn and trigger points,
 * and a fixed monster list. It also sets the shared camera.
 */
public final class GameScene {
    private Random random = new Random();
    private Vector enemies = new Vector();
    private Vector projectiles = new Vector();
    private Actor player;
    private Coin[] spawnPoints;
    private Coin[] triggers;
    private Actor[] monsters;
    /**
     * Static, so every GameScene shares one camera. It holds the world-pixel top-left corner of
     * the view.
     */
    public static int cameraX;
    public static int cameraY;
    private Image blockImage;
    private Image ballImage;
    private Image barrelImage;
    private Image brickImage;
    private Image crateImage;
    private Image bossImage;
    private Image digits;
    private Image coinImage;
    private Image coinImage2;
    private Image playerRunImage;
    private Image arrowImage;
    private Image arrowImage2;
    /**
     * Seven slots. The stages index only 1, 2, 3, 5 and 6.
     */
    private Image[] digitImages = new Image[7];
    private Image blood0Image;
    private Image playerImage;
    private Image backdrop;
    private void buildStageOne() {
        this.player = new Actor(this.playerImage, this.playerRunImage, this.brickImage, 24, 42, 0);
        // Starts ten tiles in plus 13 pixels (24 / 2 + 1), and 30 pixels above the top of row 10.
        this.player.setPosition(Level.tileWidth * 10 + this.player.width / 2 + 1, Level.tileHeight * 10 - 30);
        this.player.direction = 1;
        this.player.levelMapA = Level.getLayerA();
        this.player.levelMapB = Level.getLayerB();
        this.player.levelMapC = Level.getLayerC();
        this.player.levelMapD = Level.getLayerD();
        this.player.setAction(6);
        // Center the camera on the player, clamped to the map bounds
        cameraX = this.player.x - (240 - this.player.width) / 2;
        // The right edge is clamped first and the left edge second, so on a map narrower than 240
        // pixels the camera ends at 0 and not past the left edge. For example, player.x 300 with
        // width 24 gives 300 - (240 - 24) / 2 = 300 - 108 = 192 before clamping.
        if (cameraX + 240 > this.player.levelMapA[0].length * Level.tileWidth) {
            cameraX = this.player.levelMapA[0].length * Level.tileWidth - 240;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        // Only 297 minus the backdrop height counts as visible map, so the vertical centring and
        // both vertical clamps use that figure. backdrop must be non-null by this point or
        // getHeight throws.
        cameraY = this.player.y - (297 - this.backdrop.getHeight() - this.player.height) / 2;
        if (cameraY + (297 - this.backdrop.getHeight()) > this.player.levelMapA.length * Level.tileHeight) {
            cameraY = this.player.levelMapA.length * Level.tileHeight - (297 - this.backdrop.getHeight());
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        Object actors = null;
        byte[][] gridA = Level.getGridA();
        for (int i = 0; i < gridA.length; ++i) {
            // Every row is assumed to be as long as row 0. A shorter row throws
            // ArrayIndexOutOfBoundsException, and a longer row has its extra cells ignored. An
            // empty grid skips the loop without reading gridA[0]. Codes other than 1 to 5 create
            // nothing.
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        // Centres the sprite across its tile and puts its bottom edge at the
                        // tile's vertical middle. With a 40-pixel tile, x = j * 40 + 2, since (40
                        // - 35) / 2 truncates 2.5 to 2, and y = i * tileHeight + tileHeight / 2 -
                        // 47. The 35 and 47 repeat the size passed to the constructor and must
                        // change with it.
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        // Whenever tileWidth is under 61, this sprite is wider than its tile, so
                        // the offset goes negative and it overhangs both neighbouring columns.
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    // Grid A actors get kind 0 and layers A to D. The pickup loop below pairs kind
                    // with layers the same way, so a kind and its layer set must always change
                    // together.
                    actor.kind = 0;
                    actor.levelMapA = Level.getLayerA();
                    actor.levelMapB = Level.getLayerB();
                    actor.levelMapC = Level.getLayerC();
                    actor.levelMapD = Level.getLayerD();
                    this.enemies.addElement(actor);
                }
            }
        }
        gridA = Level.getGridB();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    // Grid B actors are kind 2 and use layers E to H.
                    actor.kind = 2;
                    actor.levelMapA = Level.getLayerE();
                    actor.levelMapB = Level.getLayerF();
                    actor.levelMapC = Level.getLayerG();
                    actor.levelMapD = Level.getLayerH();
                    // Only the grid B actor in row 2, column 19 is marked. If that cell holds no
                    // code from 1 to 5, no actor is marked at all.
                    if (i == 2 && j == 19) {
                        actor.marked = true;
                    }
                    this.enemies.addElement(actor);
                }
            }
        }
        for (int i = 0; i < Level.pickupSpawns.length; ++i) {
            Actor actor = null;
            actor = new Actor(this.coinImage2, this.blood0Image, this.coinImage, 25, 29, 9);
            actor.setPosition(Level.pickupSpawns[i][0], Level.pickupSpawns[i][1]);
            actor.variant = (byte)Level.pickupSpawns[i][2];
            actor.kind = (byte)Level.pickupSpawns[i][3];
            if (actor.kind == 0) {
                actor.levelMapA = Level.getLayerA();
                actor.levelMapB = Level.getLayerB();
                actor.levelMapC = Level.getLayerC();
                actor.levelMapD = Level.getLayerD();
            } else if (actor.kind == 1) {
                actor.levelMapA = Level.getLayerI();
                actor.levelMapB = Level.getLayerJ();
                actor.levelMapC = Level.getLayerK();
                actor.levelMapD = Level.getLayerL();
            } else if (actor.kind == 2) {
                actor.levelMapA = Level.getLayerE();
                actor.levelMapB = Level.getLayerF();
                actor.levelMapC = Level.getLayerG();
                actor.levelMapD = Level.getLayerH();
            }
            // reset runs only after position, variant, kind and layers are all set.
            actor.reset();
            this.enemies.addElement(actor);
        }
        // Each enemySpawns row is x, y and type. The array gets exactly one entry per row, and an
        // empty table gives an empty array.
        this.spawnPoints = new Coin[Level.enemySpawns.length];
        for (int i = 0; i < Level.enemySpawns.length; ++i) {
            this.spawnPoints[i] = new Coin();
            this.spawnPoints[i].x = Level.enemySpawns[i][0];
            this.spawnPoints[i].y = Level.enemySpawns[i][1];
            this.spawnPoints[i].type = (byte)Level.enemySpawns[i][2];
        }
        // Each triggerSpawns row is x, y, kind and type. The kind and type columns are narrowed to
        // byte, so values outside -128 to 127 wrap.
        this.triggers = new Coin[Level.triggerSpawns.length];
        for (int i = 0; i < Level.triggerSpawns.length; ++i) {
            this.triggers[i] = new Coin();
            this.triggers[i].x = Level.triggerSpawns[i][0];
            this.triggers[i].y = Level.triggerSpawns[i][1];
            this.triggers[i].kind = (byte)Level.triggerSpawns[i][2];
            this.triggers[i].type = (byte)Level.triggerSpawns[i][3];
        }
        // The size must equal the number of slots filled below. A larger size leaves null entries,
        // and a smaller one throws. Entries are grouped by kind: 0 first, then 1, then 2.
        this.monsters = new Actor[17];
        this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
        // Column times tileWidth gives the left edge. Row times tileHeight minus the sprite height
        // puts the bottom edge on that row's top boundary. Some entries below subtract a few more
        // pixels to raise the sprite or add some to lower it.
        this.monsters[0].setPosition(19 * Level.tileWidth, 10 * Level.tileHeight - 31);
        this.monsters[0].kind = 0;
        this.monsters[1] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[1].setPosition(11 * Level.tileWidth, 4 * Level.tileHeight - 34);
        this.monsters[1].kind = 0;
        this.monsters[2] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[2].setPosition(7 * Level.tileWidth, 14 * Level.tileHeight - 52);
        this.monsters[2].kind = 0;
        this.monsters[3] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[3].setPosition(0 * Level.tileWidth, 6 * Level.tileHeight - 34 - 10);
        this.monsters[3].kind = 0;
        this.monsters[4] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[4].setPosition(21 * Level.tileWidth, 4 * Level.tileHeight - 34);
        this.monsters[4].kind = 0;
        this.monsters[5] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[5].setPosition(17 * Level.tileWidth, 11 * Level.tileHeight - 34);
        this.monsters[5].kind = 0;
        this.monsters[6] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[6].setPosition(21 * Level.tileWidth, 11 * Level.tileHeight - 34);
        this.monsters[6].kind = 0;
        this.monsters[7] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[7].setPosition(15 * Level.tileWidth, 14 * Level.tileHeight - 34);
        this.monsters[7].kind = 0;
        this.monsters[8] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[8].setPosition(4 * Level.tileWidth, 20 * Level.tileHeight - 34 - 10);
        this.monsters[8].kind = 0;
        this.monsters[9] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[9].setPosition(8 * Level.tileWidth, 20 * Level.tileHeight - 34 - 10);
        this.monsters[9].kind = 0;
        this.monsters[10] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[10].setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 52);
        this.monsters[10].kind = 1;
        this.monsters[11] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[11].setPosition(5 * Level.tileWidth, 5 * Level.tileHeight - 52);
        this.monsters[11].kind = 1;
        this.monsters[12] = new Actor(this.digitImages[5], 25, 52, 14);
        this.monsters[12].setPosition(11 * Level.tileWidth, 8 * Level.tileHeight - 52);
        this.monsters[12].kind = 2;
        this.monsters[13] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[13].setPosition(5 * Level.tileWidth, 9 * Level.tileHeight - 34);
        this.monsters[13].kind = 2;
        this.monsters[14] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[14].setPosition(9 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[14].kind = 2;
        this.monsters[15] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[15].setPosition(13 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[15].kind = 2;
        this.monsters[16] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[16].setPosition(15 * Level.tileWidth, 10 * Level.tileHeight - 34 - 7);
        this.monsters[16].kind = 2;
    }
    /**
     * Follows the same steps as stage one with stage two's tables. The player and kind 0 actors
     * use layers M to P, kind 2 uses Q to T, and kind 1 uses U to X.
     */
    private void buildStageTwo() {
        this.player = new Actor(this.playerImage, this.playerRunImage, this.brickImage, 24, 42, 0);
        // Starts 19 tiles in plus 13 pixels, and 30 pixels above the top of row 19.
        this.player.setPosition(Level.tileWidth * 19 + this.player.width / 2 + 1, Level.tileHeight * 19 - 30);
        this.player.direction = 1;
        this.player.levelMapA = Level.getLayerM();
        this.player.levelMapB = Level.getLayerN();
        this.player.levelMapC = Level.getLayerO();
        this.player.levelMapD = Level.getLayerP();
        this.player.setAction(6);
        // Center the camera on the player, clamped to the map bounds
        cameraX = this.player.x - (240 - this.player.width) / 2;
        if (cameraX + 240 > this.player.levelMapA[0].length * Level.tileWidth) {
            cameraX = this.player.levelMapA[0].length * Level.tileWidth - 240;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        cameraY = this.player.y - (297 - this.backdrop.getHeight() - this.player.height) / 2;
        if (cameraY + (297 - this.backdrop.getHeight()) > this.player.levelMapA.length * Level.tileHeight) {
            cameraY = this.player.levelMapA.length * Level.tileHeight - (297 - this.backdrop.getHeight());
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        Object actors = null;
        byte[][] gridA = Level.getGridC();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    actor.kind = 0;
                    actor.levelMapA = Level.getLayerM();
                    actor.levelMapB = Level.getLayerN();
                    actor.levelMapC = Level.getLayerO();
                    actor.levelMapD = Level.getLayerP();
                    this.enemies.addElement(actor);
                }
            }
        }
        gridA = Level.getGridD();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    actor.kind = 2;
                    actor.levelMapA = Level.getLayerQ();
                    actor.levelMapB = Level.getLayerR();
                    actor.levelMapC = Level.getLayerS();
                    actor.levelMapD = Level.getLayerT();
                    // Only the grid D actor in row 10, column 1 is marked.
                    if (i == 10 && j == 1) {
                        actor.marked = true;
                    }
                    this.enemies.addElement(actor);
                }
            }
        }
        Object actor = null;
        Actor actor2;
        (actor2 = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3)).setPosition(0 * Level.tileWidth + (Level.tileWidth - 45) / 2, 3 * Level.tileHeight + Level.tileHeight / 2 - 55);
        actor2.kind = 1;
        actor2.levelMapA = Level.getLayerU();
        actor2.levelMapB = Level.getLayerV();
        actor2.levelMapC = Level.getLayerW();
        actor2.levelMapD = Level.getLayerX();
        this.enemies.addElement(actor2);
        // Rows use the same column layout as pickupSpawns. Here kind 0 maps to layers M to P, kind
        // 1 to U to X and kind 2 to Q to T.
        for (int i = 0; i < Level.pickupSpawns2.length; ++i) {
            Actor actor3 = null;
            (actor3 = new Actor(this.coinImage2, this.blood0Image, this.coinImage, 25, 29, 9)).setPosition(Level.pickupSpawns2[i][0], Level.pickupSpawns2[i][1]);
            actor3.variant = (byte)Level.pickupSpawns2[i][2];
            actor3.kind = (byte)Level.pickupSpawns2[i][3];
            if (actor3.kind == 0) {
                actor3.levelMapA = Level.getLayerM();
                actor3.levelMapB = Level.getLayerN();
                actor3.levelMapC = Level.getLayerO();
                actor3.levelMapD = Level.getLayerP();
            } else if (actor3.kind == 1) {
                actor3.levelMapA = Level.getLayerU();
                actor3.levelMapB = Level.getLayerV();
                actor3.levelMapC = Level.getLayerW();
                actor3.levelMapD = Level.getLayerX();
            } else if (actor3.kind == 2) {
                actor3.levelMapA = Level.getLayerQ();
                actor3.levelMapB = Level.getLayerR();
                actor3.levelMapC = Level.getLayerS();
                actor3.levelMapD = Level.getLayerT();
            }
            actor3.reset();
            this.enemies.addElement(actor3);
        }
        this.spawnPoints = new Coin[Level.enemySpawns2.length];
        for (int i = 0; i < Level.enemySpawns2.length; ++i) {
            this.spawnPoints[i] = new Coin();
            this.spawnPoints[i].x = Level.enemySpawns2[i][0];
            this.spawnPoints[i].y = Level.enemySpawns2[i][1];
            this.spawnPoints[i].type = (byte)Level.enemySpawns2[i][2];
        }
        this.triggers = new Coin[Level.triggerSpawns2.length];
        for (int i = 0; i < Level.triggerSpawns2.length; ++i) {
            this.triggers[i] = new Coin();
            this.triggers[i].x = Level.triggerSpawns2[i][0];
            this.triggers[i].y = Level.triggerSpawns2[i][1];
            this.triggers[i].kind = (byte)Level.triggerSpawns2[i][2];
            this.triggers[i].type = (byte)Level.triggerSpawns2[i][3];
        }
        // Thirteen slots, each filled below. The size and the fill list must change together.
        this.monsters = new Actor[13];
        this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
        this.monsters[0].setPosition(3 * Level.tileWidth, 5 * Level.tileHeight - 31);
        this.monsters[0].kind = 0;
        this.monsters[1] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[1].setPosition(10 * Level.tileWidth, 5 * Level.tileHeight - 34);
        this.monsters[1].kind = 0;
        this.monsters[2] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[2].setPosition(9 * Level.tileWidth, 14 * Level.tileHeight - 50);
        this.monsters[2].kind = 0;
        this.monsters[3] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[3].setPosition(12 * Level.tileWidth, 14 * Level.tileHeight - 50);
        this.monsters[3].kind = 0;
        this.monsters[4] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[4].setPosition(0 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[4].kind = 0;
        this.monsters[5] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[5].setPosition(21 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[5].kind = 0;
        this.monsters[6] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[6].setPosition(2 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[6].kind = 1;
        this.monsters[7] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[7].setPosition(5 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[7].kind = 1;
        this.monsters[8] = new Actor(this.digitImages[5], 25, 52, 14);
        this.monsters[8].setPosition(6 * Level.tileWidth, 6 * Level.tileHeight - 52);
        this.monsters[8].kind = 2;
        this.monsters[9] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[9].setPosition(0 * Level.tileWidth, 2 * Level.tileHeight - 34 + 7);
        this.monsters[9].kind = 2;
        this.monsters[10] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[10].setPosition(12 * Level.tileWidth, 2 * Level.tileHeight - 34 + 7);
        this.monsters[10].kind = 2;
        this.monsters[11] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[11].setPosition(5 * Level.tileWidth, 8 * Level.tileHeight - 50);
        this.monsters[11].kind = 2;
        this.monsters[12] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[12].setPosition(7 * Level.tileWidth, 8 * Level.tileHeight - 50);
        this.monsters[12].kind = 2;
    }
}
