import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Builds one level's player, enemies, collectables, switches and fixed pieces from GameData, and
 * sets the starting scroll. Each sprite carries the tile data of the world named by its rank.
 */
public final class GameLevel {
	private Random random = new Random();
	private Vector enemies2 = new Vector();
	private Vector items = new Vector();

	private Sprite player;
	private Coin[] triggers;
	private Coin[] enemyFrames;
	private Sprite[] enemies;

	/**
	 * These are static, so the last level built sets them for every GameLevel instance.
	 */
	public static int scrollX;
	public static int scrollY;

	private Image panelImage;
	private Image heroImage;
	private Image jiangshiImage;
	private Image bigSlimeImage;
	private Image batImage;
	private Image backgroundImage;
	private Image frameImage;
	private Image coinImage;
	private Image bombImage;
	private Image arrowImage;
	private Image doorImage;
	private Image extraImage;
	private Image extraFrameA;
	private Image blood0Image;
	private Image blood1Image;

	/**
	 * The slots used in this file are 1, 2, 3, 5 and 6.
	 */
	private Image[] tileImages = new Image[7];

	/**
	 * Sets up level 1 from its world 0, 1 and 2 data. The images used here must be loaded before
	 * this is called.
	 */
	private void initLevelOne() {
		// Create player
		player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
		// The player starts in column 10, 13 pixels in (half of 24, plus 1), and 30 pixels above
		// the top of row 10.
		player.setPosition(GameData.tileWidth * 10 + player.width / 2 + 1, GameData.tileHeight * 10 - 30);
		player.facing = 1;
		// The player always starts with world 0's tile data.
		player.tileLayout = GameData.level1World0TileLayout();
		player.tileIds = GameData.level1World0TileIds();
		player.tileFlags = GameData.level1World0TileFlags();
		player.blockMap = GameData.level1World0BlockMap();
		player.setFrame(6);

		// Center the view on the player, clamped to the map
		scrollX = player.posX - (176 - player.width) / 2;
		// The right edge is clamped before the left. When the map is narrower than 176 pixels, the
		// second check wins and the view stays at 0.
		if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
		if (scrollX < 0) scrollX = 0;
		// panelImage must already be loaded, since its height is read here. The view is 205 pixels
		// tall less the panel. With a 20-pixel panel it shows 185 rows, so scrollY = posY - (185 -
		// 42) / 2 = posY - 71.
		scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
		if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
		if (scrollY < 0) scrollY = 0;

		// Create enemies from level data
		Sprite enemy = null;

		// Enemies of world 0
		byte[][] jiangshiHeroMap = GameData.level1World0EnemyMap();
		for (int r3 = 0; r3 < jiangshiHeroMap.length; r3++)
		{
			// Every row is walked to the length of row 0, so the map must be rectangular. A
			// shorter row would throw ArrayIndexOutOfBoundsException.
			for (int c3 = 0; c3 < jiangshiHeroMap[0].length; c3++)
			{
				enemy = null;
				switch (jiangshiHeroMap[r3][c3])
				{
				case 1:
					enemy = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
					// Centers the sprite across its cell and puts its bottom on the cell's middle
					// line. A sprite wider than the tile gets a negative offset, so it starts left
					// of the cell.
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 35) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 47);
					break;
				case 2:
					enemy = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				}
				// Cells holding a value other than 1 to 5, such as 0, create nothing.
				if (enemy != null)
				{
					// The rank matches the map the enemy came from, and the tile data below must
					// be from that same world.
					enemy.rank = 0;
					enemy.tileLayout = GameData.level1World0TileLayout();
					enemy.tileIds = GameData.level1World0TileIds();
					enemy.tileFlags = GameData.level1World0TileFlags();
					enemy.blockMap = GameData.level1World0BlockMap();
					// Entries are only appended, and enemies2 is not cleared in either init
					// method. Anything already in it stays alongside the new level's sprites.
					enemies2.addElement(enemy);
				}
			}
		}

		// Enemies of world 2
		byte[][] jiangshiTurtleMap = GameData.level1World2EnemyMap();
		for (int r4 = 0; r4 < jiangshiTurtleMap.length; r4++)
		{
			for (int c4 = 0; c4 < jiangshiTurtleMap[0].length; c4++)
			{
				enemy = null;
				switch (jiangshiTurtleMap[r4][c4])
				{
				case 1:
					enemy = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 35) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 47);
					break;
				case 2:
					enemy = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				}
				if (enemy != null)
				{
					enemy.rank = 2;
					enemy.tileLayout = GameData.level1World2TileLayout();
					enemy.tileIds = GameData.level1World2TileIds();
					enemy.tileFlags = GameData.level1World2TileFlags();
					enemy.blockMap = GameData.level1World2BlockMap();
					// Only the enemy from cell row 2, column 19 of this map starts paused.
					// Changing the map layout moves which enemy this hits.
					if (r4 == 2 && c4 == 19) enemy.paused = true;
					enemies2.addElement(enemy);
				}
			}
		}

		// Spawn collectables from gem spawn points; each entry also gives its world
		Sprite gem = null;
		for (int gi = 0; gi < GameData.level1GemSpawnPoints.length; gi++)
		{
			gem = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
			gem.setPosition(GameData.level1GemSpawnPoints[gi][0], GameData.level1GemSpawnPoints[gi][1]);
			// Spawn data columns are x, y, facing and world. The last two are narrowed to byte, so
			// values outside -128 to 127 wrap.
			gem.pendingFacing = (byte)GameData.level1GemSpawnPoints[gi][2];
			gem.rank = (byte)GameData.level1GemSpawnPoints[gi][3];
			// Only ranks 0, 1 and 2 get tile data here. Any other rank in the spawn data leaves
			// the gem without a world assigned by this method.
			if (gem.rank == 0) {
		gem.tileLayout = GameData.level1World0TileLayout();
		gem.tileIds = GameData.level1World0TileIds();
		gem.tileFlags = GameData.level1World0TileFlags();
		gem.blockMap = GameData.level1World0BlockMap();
	} else if (gem.rank == 1) {
		gem.tileLayout = GameData.level1World1TileLayout();
		gem.tileIds = GameData.level1World1TileIds();
		gem.tileFlags = GameData.level1World1TileFlags();
		gem.blockMap = GameData.level1World1BlockMap();
	} else if (gem.rank == 2) {
		gem.tileLayout = GameData.level1World2TileLayout();
		gem.tileIds = GameData.level1World2TileIds();
		gem.tileFlags = GameData.level1World2TileFlags();
		gem.blockMap = GameData.level1World2BlockMap();
	}
			// This runs only after pendingFacing and the world's tile data are set on the gem.
			// Moving it above those lines would run it before either is in place.
			gem.applyPendingMove();
			enemies2.addElement(gem);
		}

		// Spawn switches from switch points
		triggers = new Coin[GameData.level1SwitchPoints.length];
		for (int i5 = 0; i5 < GameData.level1SwitchPoints.length; i5++)
		{
			triggers[i5] = new Coin();
			// Each switch row is x, y, variant.
			triggers[i5].frameX = GameData.level1SwitchPoints[i5][0];
			triggers[i5].frameY = GameData.level1SwitchPoints[i5][1];
			triggers[i5].variant = (byte)GameData.level1SwitchPoints[i5][2];
		}

		// Spawn switch frames from switch frame points
		enemyFrames = new Coin[GameData.level1SwitchFramePoints.length];
		for (int fi = 0; fi < GameData.level1SwitchFramePoints.length; fi++)
		{
			enemyFrames[fi] = new Coin();
			// Each frame row is x, y, kind, variant.
			enemyFrames[fi].frameX = GameData.level1SwitchFramePoints[fi][0];
			enemyFrames[fi].frameY = GameData.level1SwitchFramePoints[fi][1];
			enemyFrames[fi].kind = (byte)GameData.level1SwitchFramePoints[fi][2];
			enemyFrames[fi].variant = (byte)GameData.level1SwitchFramePoints[fi][3];
		}

		// Fixed pieces, each bound to a world by its rank
		enemies = new Sprite[17];
		enemies[0] = new Sprite(doorImage, 25, 31, 16);
		// A row times tileHeight minus the sprite height rests the sprite's bottom on that row's
		// top edge. Row 10 with height 31 gives 10 * tileHeight - 31.
		enemies[0].setPosition(19 * GameData.tileWidth, 10 * GameData.tileHeight - 31);
		enemies[0].rank = 0;
		enemies[1] = new Sprite(tileImages[2], 50, 34, 11);
		enemies[1].setPosition(11 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
		enemies[1].rank = 0;
		enemies[2] = new Sprite(tileImages[3], 25, 52, 12);
		enemies[2].setPosition(7 * GameData.tileWidth, 14 * GameData.tileHeight - 52);
		enemies[2].rank = 0;
		enemies[3] = new Sprite(tileImages[6], 25, 34, 15);
		// The extra -10 lifts this piece 10 pixels above the usual row edge.
		enemies[3].setPosition(0 * GameData.tileWidth, 6 * GameData.tileHeight - 34 - 10);
		enemies[3].rank = 0;
		enemies[4] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[4].setPosition(21 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
		enemies[4].rank = 0;
		enemies[5] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[5].setPosition(17 * GameData.tileWidth, 11 * GameData.tileHeight - 34);
		enemies[5].rank = 0;
		enemies[6] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[6].setPosition(21 * GameData.tileWidth, 11 * GameData.tileHeight - 34);
		enemies[6].rank = 0;
		enemies[7] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[7].setPosition(15 * GameData.tileWidth, 14 * GameData.tileHeight - 34);
		enemies[7].rank = 0;
		enemies[8] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[8].setPosition(4 * GameData.tileWidth, 20 * GameData.tileHeight - 34 - 10);
		enemies[8].rank = 0;
		enemies[9] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[9].setPosition(8 * GameData.tileWidth, 20 * GameData.tileHeight - 34 - 10);
		enemies[9].rank = 0;
		enemies[10] = new Sprite(tileImages[3], 25, 52, 12);
		enemies[10].setPosition(2 * GameData.tileWidth, 5 * GameData.tileHeight - 52);
		enemies[10].rank = 1;
		enemies[11] = new Sprite(tileImages[3], 25, 52, 12);
		enemies[11].setPosition(5 * GameData.tileWidth, 5 * GameData.tileHeight - 52);
		enemies[11].rank = 1;
		enemies[12] = new Sprite(tileImages[5], 25, 52, 14);
		enemies[12].setPosition(11 * GameData.tileWidth, 8 * GameData.tileHeight - 52);
		enemies[12].rank = 2;
		enemies[13] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[13].setPosition(5 * GameData.tileWidth, 9 * GameData.tileHeight - 34);
		enemies[13].rank = 2;
		enemies[14] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[14].setPosition(9 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[14].rank = 2;
		enemies[15] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[15].setPosition(13 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[15].rank = 2;
		enemies[16] = new Sprite(tileImages[6], 25, 34, 15);
		// The extra -7 lifts this piece 7 pixels above the usual row edge.
		enemies[16].setPosition(15 * GameData.tileWidth, 10 * GameData.tileHeight - 34 - 7);
		enemies[16].rank = 2;
	}

	/**
	 * Sets up level 2 in the same order as level 1, with its own data and an extra world 1 enemy.
	 */
	private void initLevelTwo() {
		// Create player
		player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
		player.setPosition(GameData.tileWidth * 19 + player.width / 2 + 1, GameData.tileHeight * 19 - 30);
		player.facing = 1;
		player.tileLayout = GameData.level2World0TileLayout();
		player.tileIds = GameData.level2World0TileIds();
		player.tileFlags = GameData.level2World0TileFlags();
		player.blockMap = GameData.level2World0BlockMap();
		player.setFrame(6);

		// Center the view on the player, clamped to the map
		scrollX = player.posX - (176 - player.width) / 2;
		// Same clamping as above: right edge first, then left, so a narrow map pins the view at 0.
		if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
		if (scrollX < 0) scrollX = 0;
		// Same vertical centering and clamping as above. panelImage must be loaded before this
		// line.
		scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
		if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
		if (scrollY < 0) scrollY = 0;

		// Create enemies from level data
		Sprite enemy = null;

		// Enemies of world 0
		byte[][] jiangshiHeroMap = GameData.level2World0EnemyMap();
		for (int r3 = 0; r3 < jiangshiHeroMap.length; r3++)
		{
			for (int c3 = 0; c3 < jiangshiHeroMap[0].length; c3++)
			{
				enemy = null;
				switch (jiangshiHeroMap[r3][c3])
				{
				case 1:
					enemy = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 35) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 47);
					break;
				case 2:
					enemy = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				}
				if (enemy != null)
				{
					enemy.rank = 0;
					enemy.tileLayout = GameData.level2World0TileLayout();
					enemy.tileIds = GameData.level2World0TileIds();
					enemy.tileFlags = GameData.level2World0TileFlags();
					enemy.blockMap = GameData.level2World0BlockMap();
					enemies2.addElement(enemy);
				}
			}
		}

		// Enemies of world 2
		byte[][] jiangshiTurtleMap = GameData.level2World2EnemyMap();
		for (int r4 = 0; r4 < jiangshiTurtleMap.length; r4++)
		{
			for (int c4 = 0; c4 < jiangshiTurtleMap[0].length; c4++)
			{
				enemy = null;
				switch (jiangshiTurtleMap[r4][c4])
				{
				case 1:
					enemy = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 35) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 47);
					break;
				case 2:
					enemy = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				}
				if (enemy != null)
				{
					enemy.rank = 2;
					enemy.tileLayout = GameData.level2World2TileLayout();
					enemy.tileIds = GameData.level2World2TileIds();
					enemy.tileFlags = GameData.level2World2TileFlags();
					enemy.blockMap = GameData.level2World2BlockMap();
					// Only the enemy from cell row 10, column 1 of this map starts paused.
					if (r4 == 10 && c4 == 1) enemy.paused = true;
					enemies2.addElement(enemy);
				}
			}
		}

		// One extra enemy in world 1
		{
			// Built outside the enemy maps, in the same way a map value of 3 at row 3, column 0
			// would be. It is the only world 1 enemy in this level.
			Sprite gemAlt = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
			gemAlt.setPosition(0 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, 3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
			gemAlt.rank = 1;
			gemAlt.tileLayout = GameData.level2World1TileLayout();
			gemAlt.tileIds = GameData.level2World1TileIds();
			gemAlt.tileFlags = GameData.level2World1TileFlags();
			gemAlt.blockMap = GameData.level2World1BlockMap();
			enemies2.addElement(gemAlt);
		}

		// Spawn collectables from gem spawn points; each entry also gives its world
		Sprite gem = null;
		for (int gi = 0; gi < GameData.level2GemSpawnPoints.length; gi++)
		{
			gem = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
			gem.setPosition(GameData.level2GemSpawnPoints[gi][0], GameData.level2GemSpawnPoints[gi][1]);
			gem.pendingFacing = (byte)GameData.level2GemSpawnPoints[gi][2];
			gem.rank = (byte)GameData.level2GemSpawnPoints[gi][3];
			if (gem.rank == 0) {
		gem.tileLayout = GameData.level2World0TileLayout();
		gem.tileIds = GameData.level2World0TileIds();
		gem.tileFlags = GameData.level2World0TileFlags();
		gem.blockMap = GameData.level2World0BlockMap();
	} else if (gem.rank == 1) {
		gem.tileLayout = GameData.level2World1TileLayout();
		gem.tileIds = GameData.level2World1TileIds();
		gem.tileFlags = GameData.level2World1TileFlags();
		gem.blockMap = GameData.level2World1BlockMap();
	} else if (gem.rank == 2) {
		gem.tileLayout = GameData.level2World2TileLayout();
		gem.tileIds = GameData.level2World2TileIds();
		gem.tileFlags = GameData.level2World2TileFlags();
		gem.blockMap = GameData.level2World2BlockMap();
	}
			gem.applyPendingMove();
			enemies2.addElement(gem);
		}

		// Spawn switches from switch points
		triggers = new Coin[GameData.level2SwitchPoints.length];
		for (int i5 = 0; i5 < GameData.level2SwitchPoints.length; i5++)
		{
			triggers[i5] = new Coin();
			triggers[i5].frameX = GameData.level2SwitchPoints[i5][0];
			triggers[i5].frameY = GameData.level2SwitchPoints[i5][1];
			triggers[i5].variant = (byte)GameData.level2SwitchPoints[i5][2];
		}

		// Spawn switch frames from switch frame points
		enemyFrames = new Coin[GameData.level2SwitchFramePoints.length];
		for (int fi = 0; fi < GameData.level2SwitchFramePoints.length; fi++)
		{
			enemyFrames[fi] = new Coin();
			enemyFrames[fi].frameX = GameData.level2SwitchFramePoints[fi][0];
			enemyFrames[fi].frameY = GameData.level2SwitchFramePoints[fi][1];
			enemyFrames[fi].kind = (byte)GameData.level2SwitchFramePoints[fi][2];
			enemyFrames[fi].variant = (byte)GameData.level2SwitchFramePoints[fi][3];
		}

		// Fixed pieces, each bound to a world by its rank
		enemies = new Sprite[13];
		enemies[0] = new Sprite(doorImage, 25, 31, 16);
		enemies[0].setPosition(3 * GameData.tileWidth, 5 * GameData.tileHeight - 31);
		enemies[0].rank = 0;
		enemies[1] = new Sprite(tileImages[2], 50, 34, 11);
		enemies[1].setPosition(10 * GameData.tileWidth, 5 * GameData.tileHeight - 34);
		enemies[1].rank = 0;
		enemies[2] = new Sprite(tileImages[1], 25, 50, 10);
		enemies[2].setPosition(9 * GameData.tileWidth, 14 * GameData.tileHeight - 50);
		enemies[2].rank = 0;
		enemies[3] = new Sprite(tileImages[1], 25, 50, 10);
		enemies[3].setPosition(12 * GameData.tileWidth, 14 * GameData.tileHeight - 50);
		enemies[3].rank = 0;
		enemies[4] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[4].setPosition(0 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[4].rank = 0;
		enemies[5] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[5].setPosition(21 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[5].rank = 0;
		enemies[6] = new Sprite(tileImages[2], 50, 34, 11);
		enemies[6].setPosition(2 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[6].rank = 1;
		enemies[7] = new Sprite(tileImages[2], 50, 34, 11);
		enemies[7].setPosition(5 * GameData.tileWidth, 7 * GameData.tileHeight - 34);
		enemies[7].rank = 1;
		enemies[8] = new Sprite(tileImages[5], 25, 52, 14);
		enemies[8].setPosition(6 * GameData.tileWidth, 6 * GameData.tileHeight - 52);
		enemies[8].rank = 2;
		enemies[9] = new Sprite(tileImages[6], 25, 34, 15);
		// The extra +7 lowers these pieces 7 pixels below the usual row edge.
		enemies[9].setPosition(0 * GameData.tileWidth, 2 * GameData.tileHeight - 34 + 7);
		enemies[9].rank = 2;
		enemies[10] = new Sprite(tileImages[6], 25, 34, 15);
		enemies[10].setPosition(12 * GameData.tileWidth, 2 * GameData.tileHeight - 34 + 7);
		enemies[10].rank = 2;
		enemies[11] = new Sprite(tileImages[1], 25, 50, 10);
		enemies[11].setPosition(5 * GameData.tileWidth, 8 * GameData.tileHeight - 50);
		enemies[11].rank = 2;
		enemies[12] = new Sprite(tileImages[1], 25, 50, 10);
		enemies[12].setPosition(7 * GameData.tileWidth, 8 * GameData.tileHeight - 50);
		enemies[12].rank = 2;
	}

}
