import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * A game stage: builds the two levels and handles the player's key input.
 */
public final class GameLevel {

    // ------------------------------------------------------------------ objects
    private Random random = new Random();
    private Vector effects = new Vector();
    private Vector bullets = new Vector();
    private Vector enemies2 = new Vector();
    private Vector items = new Vector();
    private Sprite player;
    private Coin triggers[];
    private Coin enemyFrames[];
    private Sprite enemies[];
    private Sprite boss;

    // ----------------------------------------------------------------- fields
    public int countdown = 999;     // the hero only acts while this is 0; key 11 toggles it with 10
    /**
     * Static, so every GameLevel shares one camera; each loader overwrites both values.
     */
    public static int scrollX;      // viewport X (camera)
    public static int scrollY;      // viewport Y (camera)

    // must be 0 for key 12 to switch countdown from 10 back to 0
    public byte lockFlag;

    // -------------------------------------------------------------- sprite assets
    private Image panelImage;    // top info panel strip
    private Image heroImage;
    private Image jiangshiImage;
    private Image bigSlimeImage;
    private Image batImage;
    private Image backgroundImage;
    private Image frameImage;
    private Image coinImage;
    private Image bombImage;
    private Image arrowImage;
    private Image coinImage2;
    private Image doorImage;
    private Image blood0Image;
    private Image blood1Image;

    // ----------------------------------------------------- tile-layout chunks
    private Image tileImages[] = new Image[7];

    // ============================================================= level 1 loader
    /**
     * Sets up level 1: places the hero and camera, turns the spawn grid into sprites,
     * adds the extra sprites and pickups, the trigger and enemy-frame tables,
     * and the fixed sprites of the level.
     */
    private void loadLevelOne() {
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        player.setPosition(GameData.tileWidth * 1 + player.width / 2 + 1, GameData.tileHeight * 4 - 30);
        player.facing = 1;
        player.tileLayout = GameData.layoutA();
        player.tileIds = GameData.idsA();
        player.tileFlags = GameData.flagsA();
        player.blockMap = GameData.blockMapA();
        player.setFrame(6);

        // centre the camera on the hero, clamped to the map
        scrollX = player.posX - (176 - player.width) / 2;
        // The right-edge clamp runs before the left one, so on a map narrower than the 176-pixel
        // view the left clamp wins and scrollX ends at 0 rather than going negative. Map width is
        // the column count of row 0 times tileWidth, so tileLayout needs at least one row.
        if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
            scrollX = (player.tileLayout[0].length * GameData.tileWidth) - 176;
        }
        if (scrollX < 0) {
            scrollX = 0;
        }
        // The playfield height is 205 minus the panel strip, so panelImage must be loaded before
        // this runs. With a 30-pixel panel the field is 175 tall, and a 42-pixel hero at posY 300
        // gives scrollY = 300 - (175 - 42) / 2 = 300 - 66 = 234.
        scrollY = player.posY - ((205 - panelImage.getHeight()) - player.height) / 2;
        // Same clamp order as horizontally: bottom edge first, then top, so a map shorter than the
        // field settles at 0.
        if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
            scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
        }
        if (scrollY < 0) {
            scrollY = 0;
        }

        Sprite enemyTile;
        byte generatedTiles[][] = GameData.stageOneGrid();
        int i = 0;
        while (i < generatedTiles.length) {
            int j = 0;
            // Every row is walked with the length of row 0, so the grid must be rectangular; a
            // shorter row throws ArrayIndexOutOfBoundsException. An empty grid skips the loop
            // without touching row 0.
            while (j < generatedTiles[0].length) {
                Sprite spawned = null;
                // Only codes 1 to 5 make a sprite; 0 or any other value leaves the cell empty.
                // Each sprite is centred across its column, and its bottom sits at the middle of
                // its row, since y is the row top plus half a tile minus the sprite height.
                switch (generatedTiles[i][j]) {
                    case 1:
                        spawned = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 35) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 47);
                        break;
                    case 2:
                        spawned = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 61) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 48);
                        break;
                    case 3:
                        spawned = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 45) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                    case 4:
                        spawned = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 49) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 51);
                        break;
                    case 5:
                        spawned = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 37) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                }
                if (spawned != null) {
                    // Grid sprites all get rank 0 and the A tables, the same set the hero uses in
                    // this level.
                    spawned.rank = 0;
                    spawned.tileLayout = GameData.layoutA();
                    spawned.tileIds = GameData.idsA();
                    spawned.tileFlags = GameData.flagsA();
                    spawned.blockMap = GameData.blockMapA();
                    enemies2.addElement(spawned);
                }
                j++;
            }
            i++;
        }

        // Two frame sprites at columns 0 and 12 of row 10 share rank 2 and the D tables; only the
        // second starts paused.
        enemyTile = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
        enemyTile.setPosition(0 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 10 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
        enemyTile.rank = 2;
        enemyTile.tileLayout = GameData.layoutD();
        enemyTile.tileIds = GameData.idsD();
        enemyTile.tileFlags = GameData.flagsD();
        enemyTile.blockMap = GameData.blockMapD();
        enemies2.addElement(enemyTile);

        Sprite enemyTileDup;
        enemyTileDup = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
        enemyTileDup.setPosition(12 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 10 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
        enemyTileDup.rank = 2;
        enemyTileDup.tileLayout = GameData.layoutD();
        enemyTileDup.tileIds = GameData.idsD();
        enemyTileDup.tileFlags = GameData.flagsD();
        enemyTileDup.blockMap = GameData.blockMapD();
        enemyTileDup.paused = true;
        enemies2.addElement(enemyTileDup);

        Sprite slimePicker;
        // The two rank-1 sprites sit in row 4 at columns 3 and 8 and use the B tables.
        slimePicker = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
        slimePicker.setPosition(3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, 4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
        slimePicker.rank = 1;
        slimePicker.tileLayout = GameData.layoutB();
        slimePicker.tileIds = GameData.idsB();
        slimePicker.tileFlags = GameData.flagsB();
        slimePicker.blockMap = GameData.blockMapB();
        enemies2.addElement(slimePicker);

        Sprite slimePicker2;
        slimePicker2 = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
        slimePicker2.setPosition(8 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, 4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
        slimePicker2.rank = 1;
        slimePicker2.tileLayout = GameData.layoutB();
        slimePicker2.tileIds = GameData.idsB();
        slimePicker2.tileFlags = GameData.flagsB();
        slimePicker2.blockMap = GameData.blockMapB();
        enemies2.addElement(slimePicker2);

        Sprite coinPickup;
        // Each pickupSpots row is x, y, facing, rank. The rank picks the table set: 0 uses A, 1
        // uses B, 2 uses D; any other rank gets no tables assigned here.
        for (int i2 = 0; i2 < GameData.pickupSpots.length; i2++) {
            coinPickup = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
            coinPickup.setPosition(GameData.pickupSpots[i2][0], GameData.pickupSpots[i2][1]);
            // The byte casts keep only the low 8 bits, so facing and rank must fit in -128 to 127.
            coinPickup.pendingFacing = (byte) GameData.pickupSpots[i2][2];
            coinPickup.rank = (byte) GameData.pickupSpots[i2][3];
            if (coinPickup.rank == 0) {
                coinPickup.tileLayout = GameData.layoutA();
                coinPickup.tileIds = GameData.idsA();
                coinPickup.tileFlags = GameData.flagsA();
                coinPickup.blockMap = GameData.blockMapA();
            } else if (coinPickup.rank == 1) {
                coinPickup.tileLayout = GameData.layoutB();
                coinPickup.tileIds = GameData.idsB();
                coinPickup.tileFlags = GameData.flagsB();
                coinPickup.blockMap = GameData.blockMapB();
            } else if (coinPickup.rank == 2) {
                coinPickup.tileLayout = GameData.layoutD();
                coinPickup.tileIds = GameData.idsD();
                coinPickup.tileFlags = GameData.flagsD();
                coinPickup.blockMap = GameData.blockMapD();
            }
            coinPickup.applyPendingMove();
            enemies2.addElement(coinPickup);
        }

        // Trigger rows are x, y, state. The array is rebuilt from the table on every load, so the
        // table's length sets how many triggers exist.
        triggers = new Coin[GameData.stageOneTriggers.length];
        i = 0;
        while (i < GameData.stageOneTriggers.length) {
            triggers[i] = new Coin();
            triggers[i].x = GameData.stageOneTriggers[i][0];
            triggers[i].y = GameData.stageOneTriggers[i][1];
            triggers[i].state = (byte) GameData.stageOneTriggers[i][2];
            i++;
        }
        // Enemy-frame rows carry four values: x, y, kind, state; kind and state are cast to byte
        // and must fit in its range.
        enemyFrames = new Coin[GameData.stageOneEnemies.length];
        i = 0;
        while (i < GameData.stageOneEnemies.length) {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.stageOneEnemies[i][0];
            enemyFrames[i].y = GameData.stageOneEnemies[i][1];
            enemyFrames[i].kind = (byte) GameData.stageOneEnemies[i][2];
            enemyFrames[i].state = (byte) GameData.stageOneEnemies[i][3];
            i++;
        }

        // For these fixed sprites y is the row's top edge minus the sprite height, so each one's
        // bottom rests on that row line. Entries 9 and 12 are pushed 8 and 7 pixels lower. The
        // array size must cover the highest index used, 12.
        enemies = new Sprite[13];
        enemies[0] = new Sprite(doorImage, 25, 31, 16);
        enemies[0].setPosition(2 * GameData.tileWidth, 11 * GameData.tileHeight - 31);
        enemies[0].rank = 0;
        enemies[1] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[1].setPosition(10 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[1].rank = 0;
        enemies[2] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[2].setPosition(12 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[2].rank = 0;
        enemies[3] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[3].setPosition(19 * GameData.tileWidth, 5 * GameData.tileHeight - 34);
        enemies[3].rank = 0;
        enemies[4] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[4].setPosition(15 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
        enemies[4].rank = 0;
        enemies[5] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[5].setPosition(8 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[5].rank = 0;
        enemies[6] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[6].setPosition(15 * GameData.tileWidth, 13 * GameData.tileHeight - 34);
        enemies[6].rank = 0;
        enemies[7] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[7].setPosition(5 * GameData.tileWidth, 15 * GameData.tileHeight - 34);
        enemies[7].rank = 0;
        enemies[8] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[8].setPosition(2 * GameData.tileWidth, 18 * GameData.tileHeight - 34);
        enemies[8].rank = 0;
        enemies[9] = new Sprite(tileImages[2], 50, 34, 11);
        enemies[9].setPosition(5 * GameData.tileWidth, 5 * GameData.tileHeight - 34 + 8);
        enemies[9].rank = 1;
        enemies[10] = new Sprite(tileImages[4], 50, 36, 13);
        enemies[10].setPosition(2 * GameData.tileWidth, 11 * GameData.tileHeight - 36);
        enemies[10].rank = 2;
        enemies[11] = new Sprite(tileImages[4], 50, 36, 13);
        enemies[11].setPosition(9 * GameData.tileWidth, 11 * GameData.tileHeight - 36);
        enemies[11].rank = 2;
        enemies[12] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[12].setPosition(6 * GameData.tileWidth, 5 * GameData.tileHeight - 34 + 7);
        enemies[12].rank = 2;
    }

    // ============================================================= level 2 loader
    /**
     * Sets up level 2: places the hero and camera, turns the spawn grid into sprites,
     * adds eighteen extra sprites alternating between two spots, the trigger and
     * enemy-frame tables, and the fixed sprites of the level.
     */
    private void loadLevelTwo() {
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        // Same start rules as level one, at column 5, row 18, with the E tables.
        player.setPosition(GameData.tileWidth * 5 + player.width / 2 + 1, GameData.tileHeight * 18 - 30);
        player.facing = 1;
        player.tileLayout = GameData.layoutE();
        player.tileIds = GameData.idsE();
        player.tileFlags = GameData.flagsE();
        player.blockMap = GameData.blockMapE();
        player.setFrame(6);

        // centre the camera on the hero, clamped to the map
        scrollX = player.posX - (176 - player.width) / 2;
        if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
            scrollX = (player.tileLayout[0].length * GameData.tileWidth) - 176;
        }
        if (scrollX < 0) {
            scrollX = 0;
        }
        scrollY = player.posY - ((205 - panelImage.getHeight()) - player.height) / 2;
        if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
            scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
        }
        if (scrollY < 0) {
            scrollY = 0;
        }

        Sprite enemyTile;
        byte generatedTiles[][] = GameData.stageTwoGrid();
        int i = 0;
        while (i < generatedTiles.length) {
            int j = 0;
            while (j < generatedTiles[0].length) {
                Sprite spawned = null;
                switch (generatedTiles[i][j]) {
                    case 1:
                        spawned = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 35) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 47);
                        break;
                    case 2:
                        spawned = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 61) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 48);
                        break;
                    case 3:
                        spawned = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 45) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                    case 4:
                        spawned = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 49) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 51);
                        break;
                    case 5:
                        spawned = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 37) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                }
                if (spawned != null) {
                    spawned.rank = 0;
                    spawned.tileLayout = GameData.layoutE();
                    spawned.tileIds = GameData.idsE();
                    spawned.tileFlags = GameData.flagsE();
                    spawned.blockMap = GameData.blockMapE();
                    enemies2.addElement(spawned);
                }
                j++;
            }
            i++;
        }

        i = 0;
        // Eighteen sprites alternate between two spots: even i at column 2, row 6, and odd i at
        // column 8, row 3. rank = i / 2 + 1 gives each pair one rank, from 1 (i = 0, 1) up to 9 (i
        // = 16, 17).
        while (i < 18) {
            enemyTile = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
            if (i % 2 == 0) {
                enemyTile.setPosition(2 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 6 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
            } else if (i % 2 == 1) {
                enemyTile.setPosition(8 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
            }
            enemyTile.rank = (byte) (i / 2 + 1);
            enemyTile.tileLayout = GameData.layoutC();
            enemyTile.tileIds = GameData.idsC();
            enemyTile.tileFlags = GameData.flagsC();
            enemyTile.blockMap = GameData.blockMapC();
            // Only the first sprite, rank 1 at the row-6 spot, starts paused.
            if (i == 0) {
                enemyTile.paused = true;
            }
            enemies2.addElement(enemyTile);
            i++;
        }

        triggers = new Coin[GameData.stageTwoTriggers.length];
        i = 0;
        while (i < GameData.stageTwoTriggers.length) {
            triggers[i] = new Coin();
            triggers[i].x = GameData.stageTwoTriggers[i][0];
            triggers[i].y = GameData.stageTwoTriggers[i][1];
            triggers[i].state = (byte) GameData.stageTwoTriggers[i][2];
            i++;
        }
        enemyFrames = new Coin[GameData.stageTwoEnemies.length];
        i = 0;
        while (i < GameData.stageTwoEnemies.length) {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.stageTwoEnemies[i][0];
            enemyFrames[i].y = GameData.stageTwoEnemies[i][1];
            enemyFrames[i].kind = (byte) GameData.stageTwoEnemies[i][2];
            enemyFrames[i].state = (byte) GameData.stageTwoEnemies[i][3];
            i++;
        }

        // Twenty-five fixed sprites. Indices 7 to 24 come in pairs at column 3, row 4 and column
        // 7, row 8, with ranks 1 to 9, the same ranks as the eighteen sprites above; indices 5 and
        // 6 have rank 10, outside that range.
        enemies = new Sprite[25];
        enemies[0] = new Sprite(doorImage, 25, 31, 16);
        enemies[0].setPosition(6 * GameData.tileWidth, 2 * GameData.tileHeight - 31);
        enemies[0].rank = 0;
        enemies[1] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[1].setPosition(2 * GameData.tileWidth, 6 * GameData.tileHeight - 34);
        enemies[1].rank = 0;
        enemies[2] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[2].setPosition(9 * GameData.tileWidth, 6 * GameData.tileHeight - 34);
        enemies[2].rank = 0;
        enemies[3] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[3].setPosition(4 * GameData.tileWidth, 5 * GameData.tileHeight - 50);
        enemies[3].rank = 0;
        enemies[4] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[4].setPosition(7 * GameData.tileWidth, 5 * GameData.tileHeight - 50);
        enemies[4].rank = 0;
        enemies[5] = new Sprite(tileImages[4], 50, 36, 13);
        enemies[5].setPosition(5 * GameData.tileWidth, 7 * GameData.tileHeight - 36);
        enemies[5].rank = 10;
        enemies[6] = new Sprite(tileImages[4], 50, 36, 13);
        enemies[6].setPosition(7 * GameData.tileWidth, 12 * GameData.tileHeight - 36);
        enemies[6].rank = 10;
        enemies[7] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[7].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[7].rank = 1;
        enemies[8] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[8].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[8].rank = 1;
        enemies[9] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[9].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[9].rank = 2;
        enemies[10] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[10].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[10].rank = 2;
        enemies[11] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[11].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[11].rank = 3;
        enemies[12] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[12].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[12].rank = 3;
        enemies[13] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[13].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[13].rank = 4;
        enemies[14] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[14].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[14].rank = 4;
        enemies[15] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[15].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[15].rank = 5;
        enemies[16] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[16].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[16].rank = 5;
        enemies[17] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[17].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[17].rank = 6;
        enemies[18] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[18].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[18].rank = 6;
        enemies[19] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[19].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[19].rank = 7;
        enemies[20] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[20].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[20].rank = 7;
        enemies[21] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[21].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[21].rank = 8;
        enemies[22] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[22].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[22].rank = 8;
        enemies[23] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[23].setPosition(3 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
        enemies[23].rank = 9;
        enemies[24] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[24].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 34);
        enemies[24].rank = 9;
    }

    // ============================================================= input handlers
    /**
     * D-pad: queue a slide toward the pressed direction once the countdown is 0
     * and the hero has no action running.
     */
    public final void handleKeyPress(int key) {
        // Any actionStep other than -1 blocks all four directions, so a new slide cannot be queued
        // while one is running.
        if (player.actionStep != -1) {
            return;
        }
        // Keys 6 to 9 are up, down, left and right; any other key is ignored. A press while
        // countdown is nonzero is dropped, not buffered.
        switch (key) {
            case 6:
                if (countdown == 0) {
                    player.slideUp();
                }
                return;
            case 7:
                if (countdown == 0) {
                    player.slideDown();
                }
                return;
            case 8:
                if (countdown == 0) {
                    player.slideLeft();
                }
                return;
            case 9:
                if (countdown == 0) {
                    player.slideRight();
                }
                return;
        }
    }

    /**
     * Action keys: 11 toggles countdown between 0 and 10; 12 raises the hero's mode
     * (or leaves state 10); 13, 100 and 14 each use up one of the hero's three stocks.
     * Key 10 does nothing.
     */
    public final void handleActionKey(int key) {
        switch (key) {
            case 12:
                if (countdown == 0) {
                    // The && short-circuits: once mode reaches childCount, spawnEnemyShot is not
                    // called at all. Mode rises only when it returns true, so mode never passes
                    // childCount.
                    if (player.mode < player.childCount && spawnEnemyShot()) {
                        player.mode++;
                    }
                } else if (countdown == 10 && lockFlag == 0) {
                    countdown = 0;
                }
                return;

            case 11:
                // Only 0 and 10 toggle. Any other value, such as the starting 999, is left
                // unchanged by both this key and key 12.
                if (countdown == 0) {
                    countdown = 10;
                } else if (countdown == 10) {
                    countdown = 0;
                }
                return;

            case 10:
                return;

            case 100:
                if (countdown != 0) {
                    return;
                }
                // Each stock key checks countdown, then a nonzero count, then that the hero's slot
                // is free, and only then spends. Counts that start at 0 or above therefore never
                // go negative here. The new count is copied to GameData after each change.
                if (player.tileLayers[1] == 0) {
                    return;
                }
                if (player.brain != null) {
                    return;
                }
                // The arrow stock is spent only if tryAttachToTile returns true; a failed attempt
                // costs nothing.
                if (tryAttachToTile()) {
                    player.tileLayers[1]--;
                    GameData.arrowCount = player.tileLayers[1];
                }
                return;

            case 13:
                if (countdown != 0) {
                    return;
                }
                if (player.tileLayers[0] == 0) {
                    return;
                }
                if (player.world != null) {
                    return;
                }
                // The bomb is spent as soon as spawnProjectile returns, with no success check.
                spawnProjectile();
                player.tileLayers[0]--;
                GameData.bombCount = player.tileLayers[0];
                return;

            case 14:
                if (countdown != 0) {
                    return;
                }
                if (player.tileLayers[2] == 0) {
                    return;
                }
                if (player.flashing) {
                    return;
                }
                // While flashing is set, a second use is refused. flashTimer restarts at 0 for
                // each new use.
                player.flashing = true;
                player.flashTimer = 0;
                player.tileLayers[2]--;
                GameData.shieldCount = player.tileLayers[2];
                return;
        }
    }

}
