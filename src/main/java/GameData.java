/**
 * The run's own state and the five levels' data. Everything is static: GameCanvas resets and
 * restores the nine record values, GameLevel reads the tables and maps, Sprite reads the player's
 * stats when it builds the hero.
 */
public final class GameData {
    /**
     * The level being played, 0 to 4. GameCanvas counts it up when a level is cleared, and 5
     * means the run is over.
     */
    public static int level;
    /*
     * The nine values of a save record, in record order: level, score, heroLevel, attack,
     * maxBagua, effectDuration, shots, props, shields. The initial values are those of a new game.
     * GameLevel copies the hero's stats back into them, and Sprite reads them when the hero is
     * built; shots, props and shields are his three stocks (stocks 0, 1 and 2).
     */
    public static int score;
    public static int heroLevel;
    public static int attack = 20;
    public static int maxBagua = 1;
    public static int effectDuration = 20;
    public static int shots;
    public static int props;
    public static int shields;

    /**
     * Time allowed for each level, indexed by level. GameLevel counts it down ten frames a unit.
     */
    public static final int[] delayTable = {300, 330, 360, 390, 420};

    /**
     * Size of a map cell in pixels. The other two pairs name the same size.
     */
    public static final int tileWidth = 25;
    public static final int tileHeight = 25;
    public static final int tileW = tileWidth;
    public static final int tileH = tileHeight;
    public static final int BLOCK_WIDTH = tileWidth;
    public static final int BLOCK_HEIGHT = tileHeight;

    /** Level 0: the toads (kind 9), one row each: x, y, facing, world. */
    public static final int[][] coinData = {
        {75, 58, 2, 1},
        {150, 58, 2, 1},
        {375, 183, 2, 0},
    };
    /** Level 0: the pots, one row each: x, y, world. */
    public static final int[][] triggerData = {
        {75, 46, 0},
        {125, 321, 0},
        {350, 446, 0},
    };
    /** Level 0: the coins, one row each: x, y, state (0 untouched), world. */
    public static final int[][] enemyFrameData = {
        {250, 175, 0, 0},
        {200, 350, 0, 0},
        {75, 475, 0, 0},
    };

    /** Level 1: the toads (kind 9), one row each: x, y, facing, world. */
    public static final int[][] level1GemSpawnPoints = {
        {75, 58, 2, 1},
        {125, 58, 2, 1},
        {300, 108, 2, 2},
    };
    /** Level 1: the pots, one row each: x, y, world. */
    public static final int[][] level1SwitchPoints = {
        {250, 46, 0},
        {500, 296, 0},
        {200, 421, 0},
    };
    /** Level 1: the coins, one row each: x, y, state (0 untouched), world. */
    public static final int[][] level1SwitchFramePoints = {
        {350, 150, 0, 0},
        {75, 325, 0, 0},
        {450, 450, 0, 0},
    };

    /** Level 2: the toads (kind 9), one row each: x, y, facing, world. */
    public static final int[][] level2GemSpawnPoints = {
        {50, 108, 2, 1},
        {125, 108, 2, 1},
        {250, 183, 2, 0},
    };
    /** Level 2: the pots, one row each: x, y, world. */
    public static final int[][] level2SwitchPoints = {
        {250, 71, 0},
        {100, 321, 0},
        {425, 421, 0},
    };
    /** Level 2: the coins, one row each: x, y, state (0 untouched), world. */
    public static final int[][] level2SwitchFramePoints = {
        {475, 175, 0, 0},
        {300, 300, 0, 0},
        {75, 400, 0, 0},
    };

    /** Level 3: the toads (kind 9), one row each: x, y, facing, world. */
    public static final int[][] pickupSpots = {
        {125, 33, 2, 1},
        {250, 33, 2, 0},
        {150, 183, 2, 2},
    };
    /** Level 3: the pots, one row each: x, y, world. */
    public static final int[][] stageOneTriggers = {
        {50, 71, 0},
        {350, 296, 0},
        {75, 446, 0},
    };
    /** Level 3: the coins, one row each: x, y, state (0 untouched), world. */
    public static final int[][] stageOneEnemies = {
        {175, 50, 0, 0},
        {375, 250, 0, 0},
        {450, 400, 0, 0},
    };

    /** Level 4: the pots, one row each: x, y, world. */
    public static final int[][] stageTwoTriggers = {
        {75, 96, 0},
        {50, 271, 0},
        {225, 371, 0},
    };
    /** Level 4: the coins, one row each: x, y, state (0 untouched), world. */
    public static final int[][] stageTwoEnemies = {
        {275, 125, 0, 0},
        {200, 250, 0, 0},
        {25, 425, 0, 0},
    };

    /*
     * The maps: one picture per level and world, row by row. World n is the one a sprite of rank n
     * walks in; in level 4 world 1 is the room that ranks 1 to 9 share and world 2 is rank 10.
     *   '.'  floor
     *   '#'  wall: the exit door, and the bottom row of every map, which keeps the feet out of
     *        the last row (a bagua placed there is drawn from the row below it); walking up into
     *        the door puts the hero's feet on the exit line
     *   '^'  floor that hurts the hero (world 2 of level 4)
     *   '1' to '5'  floor with an enemy of that kind (the world's enemy map)
     *   'P'  the hero's start, 'E' the exit spot, 'd' a room-change spot (all floor)
     * The key enemy (the paused one whose drop lets the hero open the exit) stands where the
     * builders expect it. The enemies of world 0 stand far from the hero's start: an enemy within
     * 100 pixels of him on both axes turns toward him, so each starts far enough away that its
     * walk cannot bring it to him in his first seconds.
     */
    private static final String[] LEVEL0_WORLD0 = {
        "..................",
        "..................",
        "..................",
        "........#.........",
        "........E.........",
        "...1............d.",
        "..................",
        "..................",
        ".............1....",
        "..................",
        "..1...............",
        "..................",
        "..................",
        "..................",
        "..................",
        "..................",
        "..................",
        ".d................",
        "..................",
        "..................",
        ".........P........",
        "..................",
        "##################",
    };
    private static final String[] LEVEL0_WORLD1 = {
        "..........",
        "........d.",
        "..........",
        "..........",
        "..........",
        "..........",
        "##########",
    };
    private static final String[] LEVEL0_WORLD2 = {
        "............",
        "............",
        "....d.d.....",
        "............",
        "............",
        ".....2......",
        "............",
        ".........1..",
        "............",
        "############",
    };
    private static final String[] LEVEL1_WORLD0 = {
        ".......................",
        "....2..................",
        ".......................",
        ".......................",
        ".d................d....",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        "...................#...",
        "...........P.......E...",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        "...2................2..",
        ".......................",
        "#######################",
    };
    private static final String[] LEVEL1_WORLD1 = {
        "........",
        "d.......",
        "........",
        "........",
        "........",
        "........",
        "########",
    };
    private static final String[] LEVEL1_WORLD2 = {
        ".....................",
        "..d..................",
        "...................3.",
        ".....................",
        ".....................",
        ".....................",
        ".....................",
        "........2............",
        ".....................",
        "...............2.....",
        ".....................",
        "#####################",
    };
    private static final String[] LEVEL2_WORLD0 = {
        ".......................",
        ".......................",
        "........3.........d....",
        ".......................",
        "...#...................",
        "...E...................",
        ".......................",
        ".......................",
        "..3....................",
        ".......................",
        "3......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".......................",
        ".d.....................",
        "....................P..",
        ".......................",
        "#######################",
    };
    private static final String[] LEVEL2_WORLD1 = {
        ".......",
        ".......",
        "....d..",
        ".......",
        ".......",
        ".......",
        ".......",
        ".......",
        "#######",
    };
    private static final String[] LEVEL2_WORLD2 = {
        "..............",
        "..............",
        "..............",
        "..............",
        "..............",
        "..............",
        "........3.....",
        "..............",
        "..............",
        "..............",
        ".4............",
        "..........3...",
        "..............",
        "..............",
        ".....d.d......",
        "..............",
        "..............",
        "##############",
    };
    private static final String[] LEVEL3_WORLD0 = {
        ".......................",
        "..............d......d.",
        ".......................",
        ".................4.....",
        "..P....................",
        "....d............d.....",
        "..........d............",
        ".................d...d.",
        "....d...............d..",
        ".............d.........",
        "..#....................",
        "..E...............d.d..",
        "........4..............",
        ".......d..d..........d.",
        "..........d....d.......",
        ".d.....................",
        "............4..........",
        "......d................",
        "....................d..",
        ".........d.d...........",
        ".......................",
        "#######################",
    };
    private static final String[] LEVEL3_WORLD1 = {
        "..........",
        "d.........",
        "..........",
        "..........",
        "..........",
        "..........",
        "##########",
    };
    private static final String[] LEVEL3_WORLD2 = {
        "......d.......",
        "..............",
        "..............",
        "..............",
        "..d.......d...",
        "..............",
        "..............",
        "..............",
        "..............",
        "..............",
        "..............",
        "d...........d.",
        "..............",
        "..............",
        "##############",
    };
    private static final String[] LEVEL4_WORLD0 = {
        ".............",
        "d.....#....d.",
        "......E..5...",
        "..5..........",
        "..........5..",
        ".............",
        ".............",
        ".............",
        ".............",
        ".....d.......",
        ".............",
        ".............",
        ".............",
        ".....d.......",
        ".............",
        ".............",
        ".............",
        ".............",
        "......P......",
        ".............",
        "#############",
    };
    private static final String[] LEVEL4_WORLD1 = {
        "...........",
        "...d.......",
        "...........",
        "...........",
        ".d.........",
        ".........d.",
        "...........",
        "...........",
        "...........",
        ".......d...",
        "...........",
        "...........",
        "###########",
    };
    private static final String[] LEVEL4_WORLD2 = {
        ".............",
        ".............",
        ".d...........",
        ".............",
        ".............",
        ".............",
        ".............",
        ".............",
        "....^^^^.....",
        ".............",
        ".............",
        ".............",
        ".............",
        ".............",
        "...........d.",
        ".............",
        ".............",
        "#############",
    };

    private static final int LAYOUT = 0;
    private static final int IDS = 1;
    private static final int FLAGS = 2;
    private static final int BLOCKS = 3;
    private static final int ENEMIES = 4;

    /**
     * Builds a fresh grid of one layer from a map picture. Floor is tile id 18 with flag 2, the
     * pair Sprite lets walk every way; a wall has neither and is block 32, which Sprite never
     * enters, and flag 5, which stops the hero's shot.
     */
    private static byte[][] grid(String[] map, int layer) {
        byte[][] cells = new byte[map.length][map[0].length()];
        for (int i = 0; i < map.length; ++i) {
            for (int j = 0; j < map[0].length(); ++j) {
                char c = map[i].charAt(j);
                boolean wall = c == '#';
                switch (layer) {
                    case LAYOUT:
                        cells[i][j] = (byte) (wall ? 0 : 1);
                        break;
                    case IDS:
                        cells[i][j] = (byte) (wall ? 0 : 18);
                        break;
                    case FLAGS:
                        cells[i][j] = (byte) (wall ? 5 : 2);
                        break;
                    case BLOCKS:
                        cells[i][j] = (byte) (wall ? 32 : (c == '^' ? 2 : 0));
                        break;
                    default:
                        cells[i][j] = (byte) (c >= '1' && c <= '5' ? c - '0' : 0);
                        break;
                }
            }
        }
        return cells;
    }

    public static byte[][] level0World0TileLayout() { return grid(LEVEL0_WORLD0, LAYOUT); }
    public static byte[][] level0World0TileIds() { return grid(LEVEL0_WORLD0, IDS); }
    public static byte[][] level0World0TileFlags() { return grid(LEVEL0_WORLD0, FLAGS); }
    public static byte[][] level0World0BlockMap() { return grid(LEVEL0_WORLD0, BLOCKS); }
    public static byte[][] getEnemyMapA() { return grid(LEVEL0_WORLD0, ENEMIES); }

    public static byte[][] level0World1TileLayout() { return grid(LEVEL0_WORLD1, LAYOUT); }
    public static byte[][] level0World1TileIds() { return grid(LEVEL0_WORLD1, IDS); }
    public static byte[][] level0World1TileFlags() { return grid(LEVEL0_WORLD1, FLAGS); }
    public static byte[][] level0World1BlockMap() { return grid(LEVEL0_WORLD1, BLOCKS); }

    public static byte[][] level0World2TileLayout() { return grid(LEVEL0_WORLD2, LAYOUT); }
    public static byte[][] level0World2TileIds() { return grid(LEVEL0_WORLD2, IDS); }
    public static byte[][] level0World2TileFlags() { return grid(LEVEL0_WORLD2, FLAGS); }
    public static byte[][] level0World2BlockMap() { return grid(LEVEL0_WORLD2, BLOCKS); }
    public static byte[][] getEnemyMapB() { return grid(LEVEL0_WORLD2, ENEMIES); }

    public static byte[][] level1World0TileLayout() { return grid(LEVEL1_WORLD0, LAYOUT); }
    public static byte[][] level1World0TileIds() { return grid(LEVEL1_WORLD0, IDS); }
    public static byte[][] level1World0TileFlags() { return grid(LEVEL1_WORLD0, FLAGS); }
    public static byte[][] level1World0BlockMap() { return grid(LEVEL1_WORLD0, BLOCKS); }
    public static byte[][] level1World0EnemyMap() { return grid(LEVEL1_WORLD0, ENEMIES); }

    public static byte[][] level1World1TileLayout() { return grid(LEVEL1_WORLD1, LAYOUT); }
    public static byte[][] level1World1TileIds() { return grid(LEVEL1_WORLD1, IDS); }
    public static byte[][] level1World1TileFlags() { return grid(LEVEL1_WORLD1, FLAGS); }
    public static byte[][] level1World1BlockMap() { return grid(LEVEL1_WORLD1, BLOCKS); }

    public static byte[][] level1World2TileLayout() { return grid(LEVEL1_WORLD2, LAYOUT); }
    public static byte[][] level1World2TileIds() { return grid(LEVEL1_WORLD2, IDS); }
    public static byte[][] level1World2TileFlags() { return grid(LEVEL1_WORLD2, FLAGS); }
    public static byte[][] level1World2BlockMap() { return grid(LEVEL1_WORLD2, BLOCKS); }
    public static byte[][] level1World2EnemyMap() { return grid(LEVEL1_WORLD2, ENEMIES); }

    public static byte[][] level2World0TileLayout() { return grid(LEVEL2_WORLD0, LAYOUT); }
    public static byte[][] level2World0TileIds() { return grid(LEVEL2_WORLD0, IDS); }
    public static byte[][] level2World0TileFlags() { return grid(LEVEL2_WORLD0, FLAGS); }
    public static byte[][] level2World0BlockMap() { return grid(LEVEL2_WORLD0, BLOCKS); }
    public static byte[][] level2World0EnemyMap() { return grid(LEVEL2_WORLD0, ENEMIES); }

    public static byte[][] level2World1TileLayout() { return grid(LEVEL2_WORLD1, LAYOUT); }
    public static byte[][] level2World1TileIds() { return grid(LEVEL2_WORLD1, IDS); }
    public static byte[][] level2World1TileFlags() { return grid(LEVEL2_WORLD1, FLAGS); }
    public static byte[][] level2World1BlockMap() { return grid(LEVEL2_WORLD1, BLOCKS); }

    public static byte[][] level2World2TileLayout() { return grid(LEVEL2_WORLD2, LAYOUT); }
    public static byte[][] level2World2TileIds() { return grid(LEVEL2_WORLD2, IDS); }
    public static byte[][] level2World2TileFlags() { return grid(LEVEL2_WORLD2, FLAGS); }
    public static byte[][] level2World2BlockMap() { return grid(LEVEL2_WORLD2, BLOCKS); }
    public static byte[][] level2World2EnemyMap() { return grid(LEVEL2_WORLD2, ENEMIES); }

    public static byte[][] level3World0TileLayout() { return grid(LEVEL3_WORLD0, LAYOUT); }
    public static byte[][] level3World0TileIds() { return grid(LEVEL3_WORLD0, IDS); }
    public static byte[][] level3World0TileFlags() { return grid(LEVEL3_WORLD0, FLAGS); }
    public static byte[][] level3World0BlockMap() { return grid(LEVEL3_WORLD0, BLOCKS); }
    public static byte[][] stageOneGrid() { return grid(LEVEL3_WORLD0, ENEMIES); }

    public static byte[][] level3World1TileLayout() { return grid(LEVEL3_WORLD1, LAYOUT); }
    public static byte[][] level3World1TileIds() { return grid(LEVEL3_WORLD1, IDS); }
    public static byte[][] level3World1TileFlags() { return grid(LEVEL3_WORLD1, FLAGS); }
    public static byte[][] level3World1BlockMap() { return grid(LEVEL3_WORLD1, BLOCKS); }

    public static byte[][] level3World2TileLayout() { return grid(LEVEL3_WORLD2, LAYOUT); }
    public static byte[][] level3World2TileIds() { return grid(LEVEL3_WORLD2, IDS); }
    public static byte[][] level3World2TileFlags() { return grid(LEVEL3_WORLD2, FLAGS); }
    public static byte[][] level3World2BlockMap() { return grid(LEVEL3_WORLD2, BLOCKS); }

    public static byte[][] level4World0TileLayout() { return grid(LEVEL4_WORLD0, LAYOUT); }
    public static byte[][] level4World0TileIds() { return grid(LEVEL4_WORLD0, IDS); }
    public static byte[][] level4World0TileFlags() { return grid(LEVEL4_WORLD0, FLAGS); }
    public static byte[][] level4World0BlockMap() { return grid(LEVEL4_WORLD0, BLOCKS); }
    public static byte[][] stageTwoGrid() { return grid(LEVEL4_WORLD0, ENEMIES); }

    public static byte[][] level4World1TileLayout() { return grid(LEVEL4_WORLD1, LAYOUT); }
    public static byte[][] level4World1TileIds() { return grid(LEVEL4_WORLD1, IDS); }
    public static byte[][] level4World1TileFlags() { return grid(LEVEL4_WORLD1, FLAGS); }
    public static byte[][] level4World1BlockMap() { return grid(LEVEL4_WORLD1, BLOCKS); }

    public static byte[][] level4World2TileLayout() { return grid(LEVEL4_WORLD2, LAYOUT); }
    public static byte[][] level4World2TileIds() { return grid(LEVEL4_WORLD2, IDS); }
    public static byte[][] level4World2TileFlags() { return grid(LEVEL4_WORLD2, FLAGS); }
    public static byte[][] level4World2BlockMap() { return grid(LEVEL4_WORLD2, BLOCKS); }
}
