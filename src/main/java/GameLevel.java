/*
 * Runs one playing level on a 176 by 205 pixel screen. It loads images over several title frames,
 * then builds the player, enemies, pickups, breakable triggers and fixed pieces for
 * GameData.level. On each paint it draws the title, the curtain, the state-10 footer or a full
 * game frame, chosen by countdown. A game frame draws the tile layers, stage art, depth-sorted
 * sprites and the HUD, then calls updateFrame, which runs hazards, the exit animation, pickups,
 * shots, placed children, enemy AI, room changes and the timer in a fixed order. Every sprite,
 * pickup and trigger carries a rank naming its area of the level, and only things whose rank
 * equals the player's are drawn or interact with him; scrollX and scrollY are the camera that
 * every draw subtracts from world coordinates.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameLevel {
    /**
     * Screen size in pixels. Only changeRoomLevel3 uses these names; every other method writes 176
     * and 205 as literals, so a change of screen size has to reach both forms.
     */
    private static final int PHONE_WIDTH = 176;
    private static final int PHONE_HEIGHT = 205;
    /**
     * Written to countdown by every door in changeRoomLevel3, both those that stay in an area and
     * those that change it.
     */
    private static final int TRANSITION_PAUSE = 111;
    /**
     * One generator serves the child damage spread, the score spread and both drop rolls.
     * nextInt() may be negative: the drop rolls shift it right by one to clear the sign, while the
     * spreads keep the signed remainder and so can go either way.
     */
    private Random random = new Random();
    /**
     * Loose items lying in the level, each a Coin with a kind, position and rank. breakTriggers,
     * spawnFromTokens, updateEnemies and advanceFragmentRise add to it; collectPickups removes an
     * entry when the player touches it, and drawPickups draws kinds 0 to 9.
     */
    private Vector pickups = new Vector();
    private Vector dyingEnemies = new Vector(); // enemies that have been killed
    private Vector livingEnemies = new Vector(); // living enemies
    private Vector enemyShots = new Vector(); // enemy shots aimed at the player
    /**
     * The player sprite, built by the level's init method when loading reaches its last step. It
     * stays null through the title frames, and nearly every draw and update method reads it, so
     * none of them may run before enterStage.
     */
    private Sprite player;
    /**
     * Breakable boxes of the current level, one slot per row of the level's trigger table.
     * updateBaguas counts hits on them, breakTriggers plays the break and sets the slot to null,
     * and drawSprites sorts and draws the slots that are still filled.
     */
    private Coin[] triggers;
    /**
     * Touch tokens, drawn by drawCoins with a column chosen by state. spawnFromTokens flips a
     * token from state 0 to 1 the first time the player overlaps it in its area and drops a bonus
     * pickup there.
     */
    private Coin[] enemyFrames;
    /**
     * Fixed pieces of the level. Index 0 is always the kind 16 piece on the exit tile, whose frame
     * updateExit sets; the rest are built from tileImages with kinds 10 to 15. They are
     * depth-sorted and drawn together with the enemies but never enter livingEnemies, so shots and
     * children do not touch them.
     */
    private Sprite[] enemies;
    /**
     * Sprite that walks across the title screen, built in loadBossImage from the current level's
     * first enemy image; only drawTitle uses it.
     */
    private Sprite boss;
    //当前画面状态：999 标题，111 开幕，0 游戏中，10 底部提示
    public int countdown = 999;
    //场景滚动坐标 x轴
    public static int scrollX;
    //场景滚动坐标 y轴
    public static int scrollY;
    // Reset to 0 by the canvas whenever a level ends.
    public static int levelTime;
    public static int levelCount;
    //幕布宽度偏移量
    private int slideOffset;
    /**
     * Frames left in the level, read from GameData.delayTable when this object is created, so
     * GameData.level must already hold the level to be played. updateExit takes one per frame and
     * a kind 5 pickup adds 300.
     */
    private int timeLeft = GameData.delayTable[GameData.level] * 10;
    //顶部提示图的纵向偏移
    private int keyBannerY = -23;
    //顶部提示图的闪烁计数
    private int keyBannerBlink = -1;
    /**
     * Number shown by drawScore after the last kind 8 pickup, set in collectPickups to
     * (GameData.level + 1) * 10.
     */
    private int bonusPoints;
    // must be 0 for key 12 to switch countdown from 10 back to 0
    public byte lockFlag;
    /**
     * A byte state. -1 means idle, and 0..7 are explosion frames where 7 holds. -2 makes
     * advanceFragmentRise end the countdown.
     */
    private byte exitState = -1;
    /**
     * Read only by drawTitle as a divisor: 176 / 31 is 5 in integer division, plus 1 moves the
     * boss 6 pixels per title frame.
     */
    private byte slotWidth = 31;
    /**
     * Index of the next image batch in loadNextImage, 0 to 31. It advances only after a batch
     * loads without an exception, so a failing batch is tried again on the next title frame.
     */
    private byte loadStep;
    /**
     * Frame counter that updateExit cycles through 0 to 29. Enemies that cannot see the player
     * pick a new random direction only on frames where it is 0, once every 30 frames.
     */
    private byte wanderTick;
    //关卡名称
    private String levelName;
    //地图资源图片
    private Image groundImage;
    //底部图片
    private Image panelImage;
    //血条图片
    private Image bloodImage;
    //画数字图片
    private Image digits;
    //数字图标
    private Image icons;
    //英雄图片
    private Image heroImage;
    //僵尸
    private Image jiangshiImage;
    //秦俑
    private Image qinyongImage;
    //火
    private Image fireImage;
    //骷髅
    private Image kulouImage;
    //棺材
    private Image guancaiImage;
    //金币
    private Image coinImage;
    //八卦
    private Image baguaImage;
    //底部
    private Image bottomImage;
    
    /**
     * Player shot sheet in 25-pixel frames: drawPlayerShot reads left and right from x 0, up from
     * x 50 and down from x 100, two frames each.
     */
    private Image rockImage;
    //爆炸
    private Image baozhaImage;
    //死人
    private Image deadImage;
    //bomb
    private Image bombImage;
    
    /**
     * Passed with heroImage and bombImage into the player's constructor in every init method; this
     * class does not draw it directly.
     */
    private Image arrowImage;
    
    /**
     * Trigger box sheet in 29-pixel columns; drawSprites takes the column from the trigger's
     * breakFrame, 0 for an intact box and 1 to 3 while it breaks.
     */
    private Image box0Image;
    
    /**
     * Art of pickup kind 9, the 25 by 25 region at (50, 6).
     */
    private Image coinImage2;
    
    /**
     * Image of the kind 16 exit piece placed at enemies[0] by each init method.
     */
    private Image doorImage;
    
    /**
     * Frame of the key banner, drawn at the top of the screen by drawHud while the player holds
     * the key.
     */
    private Image bonusImage;
    
    /**
     * Key icon drawn over the banner at the same spot whenever drawHud's blink rule allows.
     */
    private Image doorImage2;
    
    /**
     * Only image drawn in countdown state 10, by drawFooter.
     */
    private Image backImage;
    
    /**
     * Three item sheets: [0] holds pickup kinds 0 to 2; [1] holds pickup kinds 3 to 7, and its
     * column at x 100 also serves drawProp's spinning tile effect; [2] holds the three 17-pixel
     * stock icons of the HUD.
     */
    private Image[] itemIcons = new Image[3];
    
    /**
     * Sheet shared by the level-up effect, columns at x 0, 25, 50 and 75 each 25 by 17, and pickup
     * kind 8, which uses the column at x 0.
     */
    private Image extraImage;
    
    /**
     * Strip of 23 by 19 frames for the exit animation; each level's rising piece uses its own
     * column, and columns 5 and 6 supply the second image of the last poses.
     */
    private Image extraFrameA;
    
    /**
     * Passed with blood1Image into the constructor of every enemy and coin sprite; this class does
     * not draw either one itself.
     */
    private Image blood0Image;
    private Image blood1Image;
    
    /**
     * Enemy shot sheet in 18-pixel columns, two per heading, chosen in drawEnemyShots.
     */
    private Image huoImage;
    
    /**
     * Seven piece images: [0] holds the two 25-pixel tiles that drawTiles uses for blockMap values
     * 1 and 2, and [1] to [6] hold the fixed pieces of kinds 10 to 15 in that order.
     */
    private Image[] tileImages = new Image[7];

    /**
     * Loads only the title screen's boss image and level name for GameData.level; the field
     * initialisers above have already read the level's time limit, and everything else is loaded
     * one batch per title frame.
     */
    public GameLevel() {
        loadBossImage();
    }

    //每帧调用一次，按当前画面状态绘制
    public final void paint(Graphics g) {
        // countdown selects the screen: 0 plays, 10 shows the footer, 111 runs the curtain and 999
        // shows the title while loading. Any other value, such as 1 from updateExit or -1 from
        // advanceFragmentRise, draws nothing here.
        switch (this.countdown) {
            case 0: {
                // Only this branch reaches updateFrame, so the world does not move while the
                // curtain, the footer or the title is showing.
                this.drawGameFrame(g);
                break;
            }
            case 10: {
                this.drawFooter(g);
                break;
            }
            case 111: {
                this.drawCurtainOpen(g);
                break;
            }
            case 999: {
                this.drawTitle(g);
                // Title frames double as loading frames: each one loads a batch, and the batch at
                // step 31 sets countdown to 0 and builds the level, which ends the title screen.
                this.loadNextImage();
            }
        }
    }
    //画页脚
    private void drawFooter(Graphics g) {
        // Right-aligned at x 176 minus its width and standing on the top of the panel. Nothing
        // else is drawn in state 10.
        g.drawImage(this.backImage, 176 - this.backImage.getWidth(), 205 - this.panelImage.getHeight() - this.backImage.getHeight(), 0);
    }

    /**
     * Clears the screen to black, writes the level name and draws the boss, then moves the boss
     * for the next title frame.
     */
    public final void drawTitle(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 176, 205);
        g.setColor(0xFFFFFF);
        // The x centres a fixed span of 14 characters, (176 - 14 * fontW) / 2, whatever the name's
        // own length; the name sits at y 68.
        g.drawString(this.levelName, (176 - 14 * DrawHelper.fontW) >> 1, 68, 0);
        // scrollX and scrollY are static: they hold 0 before any level has placed the camera and
        // keep the last level's values after one has.
        this.boss.render(g, scrollY, scrollX);
        // 176 / slotWidth + 1 = 5 + 1 = 6 pixels per frame, so over the 32 title frames that
        // loading takes without errors the boss travels 192 pixels.
        this.boss.moveBy(176 / slotWidth + 1, 0);
    }

    /**
     * Widens a black bar on each side by 20 pixels per call. From 0 it draws widths 0, 20, 40, 60
     * and 80, and on the fifth call the width passes 88, half of 176, is clamped, and countdown
     * returns to 0 so the game frame takes over.
     */
    private void drawCurtainOpen(Graphics g) {
        DrawHelper.fillColorRect(g, 0, 0, 0, this.slideOffset, 205);
        DrawHelper.fillColorRect(g, 0, 176 - this.slideOffset, 0, this.slideOffset, 205);
        this.slideOffset = this.slideOffset + 20;
        if (this.slideOffset > 88) {
            this.slideOffset = 88;
            // The bars now meet in the middle; drawCurtainClose in the following game frames
            // shrinks them back from 88.
            this.countdown = 0;
        }
    }
    //游戏画面绘制
    private void drawGameFrame(Graphics g) {
        // Drawing comes before updateFrame, so every frame shows the state that the previous
        // frame's update left behind.
        this.drawWorld(g);
        this.updateFrame();
    }
    //左右两侧的黑色幕布每帧收起20像素
    private void drawCurtainClose(Graphics g) {
        // From 88 it draws widths 88, 68, 48, 28 and 8, then the width clamps to 0; after that it
        // draws zero-width bars each frame until the next curtain raises slideOffset again.
        if (this.slideOffset >= 0) {
            DrawHelper.fillColorRect(g, 0, 0, 0, this.slideOffset, 205);
            DrawHelper.fillColorRect(g, 0, 176 - this.slideOffset, 0, this.slideOffset, 205);
            this.slideOffset = this.slideOffset - 20;
            if (this.slideOffset < 0) {
                this.slideOffset = 0;
            }
        }
    }
    //游戏画面的主要游戏元素在这个方法画
    private void drawWorld(Graphics g) {
        //地图层
        this.drawTiles(g);
        //关卡场景贴图
        this.drawStage(g);
        // Sprites and effects go between the stage art and the HUD, so the panel covers anything
        // that reaches the bottom of the screen.
        this.paintAll(g);
        // 绘制界面 ui
        this.drawHud(g);
        // 绘制幕布收起效果
        this.drawCurtainClose(g);
    }
    //画地图
    private void drawTiles(final Graphics g) {
    	//填充背景色
        DrawHelper.fillColorRect(g, 0, 0, 0, 176, 205);
        
        // Rows come from tileLayout and columns from its first row; tileIds, tileFlags and
        // blockMap are indexed with the same bounds, so all four arrays must have tileLayout's
        // shape.
        for (int i = 0; i < this.player.tileLayout.length; ++i) {
            // The test below skips cells more than one tile outside the view. Its lower limit is
            // the space above the panel, 205 minus the panel height, plus one tile less 2 pixels.
            for (int j = 0; j < this.player.tileLayout[0].length; ++j) {
                //判断是否在屏幕内
            	if ((j * GameData.tileWidth - scrollX < 0 - GameData.tileWidth) || j * GameData.tileWidth - scrollX > 176 + GameData.tileWidth || i * GameData.tileHeight - scrollY < 0 - GameData.tileHeight || i * GameData.tileHeight - scrollY > 205 + GameData.tileHeight - this.panelImage.getHeight() - 2) {
            		continue;
            	}
        	
		        	//画出地图的背景层
		            if (this.player.tileLayout[i][j] != 0) {
		                // Tile values are 1-based indices into groundImage read row by row, and 0
		                // means empty. With a sheet ten tiles wide, value 13 gives index 12,
		                // column 12 % 10 = 2 and row 12 / 10 = 1.
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileLayout[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileLayout[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            //画出地图
		            if (this.player.tileIds[i][j] != 0) {
		                // Second layer, tileIds, drawn over the first with the same mapping.
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileIds[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileIds[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            //画出面层的地图
		            if (this.player.tileFlags[i][j] != 0) {
		                // Third layer, tileFlags, drawn over the other two.
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileFlags[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileFlags[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		                //循环帧动画
		                if (this.player.tileFlags[i][j] >= 7 && this.player.tileFlags[i][j] <= 9) {
		                    // Values 7 to 9 cycle 7, 8, 9, 7 by writing into the player's
		                    // tileFlags right after the draw. Because the step happens here, only
		                    // cells that pass the visibility test animate, and the new value shows
		                    // on the next frame.
		                    ++this.player.tileFlags[i][j];
		                    if (this.player.tileFlags[i][j] > 9) {
		                        this.player.tileFlags[i][j] = 7;
		                    }
		                }
		                //循环帧动画
		                if (this.player.tileFlags[i][j] >= 23 && this.player.tileFlags[i][j] <= 25) {
		                    // The same three-step cycle for values 23 to 25.
		                    ++this.player.tileFlags[i][j];
		                    if (this.player.tileFlags[i][j] > 25) {
		                        this.player.tileFlags[i][j] = 23;
		                    }
		                }
		            }
		            // Of the blockMap values only 3, 4, 19 and 20 come from groundImage; values 1
		            // and 2 are drawn just below and 10 by drawSpecialTiles after the sprites.
		            if (this.player.blockMap[i][j] == 3 || this.player.blockMap[i][j] == 4 || this.player.blockMap[i][j] == 19 || this.player.blockMap[i][j] == 20) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.blockMap[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.blockMap[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            if (this.player.blockMap[i][j] == 1) {
		                // blockMap 1 uses the left 25-pixel column of tileImages[0].
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 0, 0);
		            }
		            if (this.player.blockMap[i][j] == 2) {
		                // blockMap 2 uses the column at x 25; in area 10 checkHazards hurts the
		                // player standing on this value.
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 25, 0);
		            }
            }   		
        }    
    }
    
    //画出 blockMap 中值为 10 的图块
    private void drawSpecialTiles(Graphics g){
        // Draws only blockMap cells of value 10, as index 9 of groundImage. paintAll calls it
        // after drawSprites, so these cells cover any sprite standing on them.
        for (int i = 0; i < this.player.blockMap.length; ++i) {
            for (int j = 0; j < this.player.blockMap[0].length; ++j) {
            	
            	//判断是否在屏幕内
            	if ((j * GameData.tileWidth - scrollX < 0 - GameData.tileWidth) || j * GameData.tileWidth - scrollX > 176 + GameData.tileWidth || i * GameData.tileHeight - scrollY < 0 - GameData.tileHeight || i * GameData.tileHeight - scrollY > 205 + GameData.tileHeight - this.panelImage.getHeight() - 2) {
            		continue;
            	}
            	
                if (this.player.blockMap[i][j] != 10) {
                	continue;
                }
                
                // Value 10 minus 1 gives index 9: the tenth tile of groundImage in row-by-row
                // order.
                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.blockMap[i][j] - 1) % (
                        this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.blockMap[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
            }
        }    
    }
    
    /**
     * Draws the panel, the health bar and numbers, the time, level, child capacity and player
     * level, the stock icons and, once the player has the key, the key banner, all positioned from
     * barTop.
     */
    private void drawHud(final Graphics g) {
        // barTop is the panel's top edge: the panel image is aligned to the bottom of the
        // 205-pixel screen.
        final int barTop = 205 - this.panelImage.getHeight();
        
        //绘制框框
        g.drawImage(this.panelImage, 0, barTop, 0);
        //绘制蓝条条
        final int healthWidth = 37 * this.player.health / this.player.maxHealth;
        // healthWidth scales health to a 37-pixel bar: health 30 of 120 gives 37 * 30 / 120 = 9
        // one-pixel columns from x 21. maxHealth must be non-zero for the division.
        for (int segment = 0; segment < healthWidth; ++segment) {
            g.drawImage(this.bloodImage, 21 + segment * 1, barTop + 10, 0);
        }      
        // A separator glyph from x 40 of icons sits between the health number, drawn at x 33, and
        // maxHealth, drawn at x 43.
        DrawHelper.drawImageClipped(g, 38, barTop + 11, 4, 6, this.icons, 40, 0);
        DrawHelper.drawNumberSprites(g, this.icons, this.player.maxHealth, 43, barTop + 11, 4, 6, 1, false);
        DrawHelper.drawNumberSprites(g, this.icons, this.player.health, 33, barTop + 11, 4, 6, 1, true);
        // The HUD shows timeLeft / 10. With timeLeft initialised to the table entry * 10, this
        // displays the entry itself.
        DrawHelper.drawNumberSprites(g, this.digits, timeLeft / 10, 102, barTop + 9, 6, 7, 1, true);
        // GameData.level counts from 0 but the HUD shows it from 1.
        DrawHelper.drawNumberSprites(g, this.digits, GameData.level + 1, 150, barTop + 10, 6, 7, 1, true);
        // Shows the capacity GameData.maxBagua, which kind 0 pickups raise, not the number of
        // children placed.
        DrawHelper.drawNumberSprites(g, this.digits, GameData.maxBagua, 70, barTop + 26, 6, 7, 1, true);
        // The player's level, which updatePlayerLevel derives from the total score.
        DrawHelper.drawNumberSprites(g, this.digits, this.player.level, 163, barTop + 44 - 15, 6, 7, 1, false);
        
        //绘制拥有的道具
        if (this.player.stocks[0] >= 1) {
            // One 17-pixel icon per stock kind, shown while at least one is held: stocks[0] feeds
            // key 13's shot, stocks[1] key 100's tile effect and stocks[2] key 14's shield.
            DrawHelper.drawImageClipped(g, 81, barTop + 20, 17, 17, this.itemIcons[2], 0, 0);
        }
        if (this.player.stocks[1] >= 1) {
            DrawHelper.drawImageClipped(g, 102, barTop + 20, 17, 17, this.itemIcons[2], 17, 0);
        }
        if (this.player.stocks[2] >= 1) {
            DrawHelper.drawImageClipped(g, 121, barTop + 21, 17, 17, this.itemIcons[2], 34, 0);
        }
        

        //顶部提示图滑入并闪烁
        if (this.player.hasKey) {
            // The banner slides in from y -23 by two pixels per frame: -21, -19, ... -1, then 1,
            // which is clamped to 0 on the twelfth frame and starts the blink count.
            g.drawImage(this.bonusImage, 0, this.keyBannerY, 0);
            // The key icon shows on blink counts 2, 4, 6 and 8 and from 10 on; while the count is
            // -1 during the slide it stays hidden.
            if (this.keyBannerBlink >= 10 || (this.keyBannerBlink > 0 && this.keyBannerBlink % 2 == 0)) {
                g.drawImage(this.doorImage2, 0, this.keyBannerY, 0);
            }
            if (this.keyBannerY < 0) {
                // Moving before the clamp below means the overshoot to 1 is caught in the same
                // call.
                this.keyBannerY += 2;
            }
            if (this.keyBannerY > 0) {
                // Reaching the rest position starts the blink count at 0; it is raised to 1 a few
                // lines below within this same call.
                this.keyBannerY = 0;
                this.keyBannerBlink = 0;
            }
            if (this.keyBannerBlink >= 0 && this.keyBannerBlink <= 10) {
                // The count stops at 11, so the icon then stays lit for as long as the key is
                // held.
                ++this.keyBannerBlink;
            }
        }        
    }
    //按关卡画场景贴图
    private void drawStage(Graphics g) {
        // Only levels 0 to 4 have stage art; any other level draws none.
        switch (GameData.level) {
            case 0: {
                this.drawStageZeroSprites(g);
                break;
            }
            case 1: {
                this.drawStageOneSprites(g);
                break;
            }
            case 2: {
                this.drawStageTwoSprites(g);
                break;
            }
            case 3: {
                this.drawStageThreeSprites(g);
                break;
            }
            case 4: {
                this.drawStageFourSprites(g);
                break;
            }
        }
    }
    //画第二关的场景贴图
    private void drawStageOneSprites(Graphics g) {
        // Each piece is drawn only if its box overlaps the view above the panel. The pieces sit on
        // the door hotspots that changeRoomLevel1 tests, so positions in both methods must change
        // together.
        if (player.rank == 0)
        {
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((4 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 0, tile (1,4) raised 10 pixels: the door into area 2.
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 4 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }  
            
            if (((18 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((18 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((4 * GameData.tileHeight - 10)      - scrollY < 205 - panelImage.getHeight()))
            {
                // Area 0, tile (18,4) raised 10 pixels: the door into area 1.
                DrawHelper.drawImageClipped(g, 18 * GameData.tileWidth - scrollX, 4 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
          }else
        if (player.rank == 1)
        {
            if (((0 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((0 * GameData.tileWidth)      - scrollX <= 176) &&
                ((0 * GameData.tileHeight + 12 + 25) - scrollY >= 0) && 
                ((0 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 1, 12 pixels below the top of tile (0,0): its way back to area 0.
              DrawHelper.drawImageClipped(g, 0 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 25, this.groundImage, 250, 0);
            }
        }else
        if (player.rank == 2)
        {
            if (((2 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((2 * GameData.tileWidth)      - scrollX <= 176) &&
                ((0 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((0 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 2, a 25 by 50 piece at tile (2,0) plus 12 pixels: its way back to area 0.
              DrawHelper.drawImageClipped(g, 2 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        }
    }
    //画第一关的场景贴图
    private void drawStageZeroSprites(Graphics g) {
        // Level 0's pieces, each on a door hotspot of changeRoomLevel0; rank selects the area.
        if (player.rank == 0)
        {
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((17 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((17 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 0, tile (1,17) raised 10 pixels: the door into area 1.
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 17 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            
            
            if (((16 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((16 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((4 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 0, a 25 by 50 piece at (16,4) plus 12 pixels: the door into area 2.
              DrawHelper.drawImageClipped(g, 16 * GameData.tileWidth - scrollX, 4 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        } else if (player.rank == 1) {
            if (((8 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((8 * GameData.tileWidth)      - scrollX <= 176) &&
                ((0 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((0 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 1, (8,0) plus 12 pixels: its way back to area 0.
              DrawHelper.drawImageClipped(g, 8 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0); 
            }
        } else if (player.rank == 2)
        {
            // Area 2 has two pieces, at (4,3) and (6,3), both raised 16; changeRoomLevel0 treats
            // either as the way back to area 0.
            if (((4 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((4 * GameData.tileWidth)      - scrollX <= 176) &&
                ((3 * GameData.tileHeight - 16 + 25) - scrollY >= 0) && 
                ((3 * GameData.tileHeight - 16)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 4 * GameData.tileWidth - scrollX, 3 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            
            if (((6 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((6 * GameData.tileWidth)      - scrollX <= 176) &&
                ((3 * GameData.tileHeight - 16 + 25) - scrollY >= 0) &&
                ((3 * GameData.tileHeight - 16)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 6 * GameData.tileWidth - scrollX, 3 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage,  350, 9);
            }
        }
    }
    
    
    //画第三关的场景贴图
    private void drawStageTwoSprites(Graphics g) {
        // Level 2's pieces, each on a door hotspot of changeRoomLevel2.
        if (player.rank == 0)
        {
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((18 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((18 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 0, tile (1,18): the door into area 1.
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }  
            
            if (((18 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((18 * GameData.tileWidth)      - scrollX <= 176) &&
                ((1 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((1 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 0, a 25 by 50 piece at (18,1) plus 12: the door into area 2.
              DrawHelper.drawImageClipped(g, 18 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
          }  else if (player.rank == 1) {
            if (((4 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((4 * GameData.tileWidth)      - scrollX <= 176) &&
                ((1 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((1 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              // Area 1's way back to area 0, at (4,1) plus 12.
              DrawHelper.drawImageClipped(g, 4 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0); 
            }
          } else if (player.rank == 2)
          {
            // Area 2's two ways back to area 0, at (5,15) and (7,15), both raised 16.
            if (((5 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((5 * GameData.tileWidth)      - scrollX <= 176) &&
                ((15 * GameData.tileHeight - 16 + 25) - scrollY >= 0) && 
                ((15 * GameData.tileHeight - 16)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 5 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            
            if (((7 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((7 * GameData.tileWidth)      - scrollX <= 176) &&
                ((15 * GameData.tileHeight - 16 + 25) - scrollY >= 0) && 
                ((15 * GameData.tileHeight - 16)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 7 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage,  350, 9);
            }
          }
    }

    // Draws the fixed block tiles for the player's rank, skipping those outside the visible area.
    private void drawStageThreeSprites(Graphics graphics) {
        // Area 0 of level 3 has 22 door pieces, one for each area 0 branch of changeRoomLevel3.
        // Art from (300,9) and (350,9) is raised 16 pixels and art from (275,16) and (325,16) is
        // raised 10, the same raises the door tests use.
        if (this.player.rank == 0) {
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 7 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 7 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 10 * GameData.tileWidth - scrollX, 7 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (9 * GameData.tileWidth + 25 - scrollX >= 0 && 9 * GameData.tileWidth - scrollX <= 176 && 19 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 19 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 9 * GameData.tileWidth - scrollX, 19 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (17 * GameData.tileWidth + 25 - scrollX >= 0 && 17 * GameData.tileWidth - scrollX <= 176 && 6 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 6 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 17 * GameData.tileWidth - scrollX, 6 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (15 * GameData.tileWidth + 25 - scrollX >= 0 && 15 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 15 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 2 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 2 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 21 * GameData.tileWidth - scrollX, 2 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (7 * GameData.tileWidth + 25 - scrollX >= 0 && 7 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 7 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 13 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 13 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 21 * GameData.tileWidth - scrollX, 13 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 18 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 18 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (4 * GameData.tileWidth + 25 - scrollX >= 0 && 4 * GameData.tileWidth - scrollX <= 176 && 8 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 8 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 4 * GameData.tileWidth - scrollX, 8 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 19 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 19 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 11 * GameData.tileWidth - scrollX, 19 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (4 * GameData.tileWidth + 25 - scrollX >= 0 && 4 * GameData.tileWidth - scrollX <= 176 && 6 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 6 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 4 * GameData.tileWidth - scrollX, 6 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 13 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 13 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 10 * GameData.tileWidth - scrollX, 13 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (13 * GameData.tileWidth + 25 - scrollX >= 0 && 13 * GameData.tileWidth - scrollX <= 176 && 9 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 9 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 13 * GameData.tileWidth - scrollX, 9 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (18 * GameData.tileWidth + 25 - scrollX >= 0 && 18 * GameData.tileWidth - scrollX <= 176 && 11 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 11 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 18 * GameData.tileWidth - scrollX, 11 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 11 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 11 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 20 * GameData.tileWidth - scrollX, 11 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 1 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (14 * GameData.tileWidth + 25 - scrollX >= 0 && 14 * GameData.tileWidth - scrollX <= 176 && 2 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 2 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 14 * GameData.tileWidth - scrollX, 2 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 7 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 7 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 21 * GameData.tileWidth - scrollX, 7 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (17 * GameData.tileWidth + 25 - scrollX >= 0 && 17 * GameData.tileWidth - scrollX <= 176 && 8 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 8 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 17 * GameData.tileWidth - scrollX, 8 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 10 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 18 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 18 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                // Tile (20,18): the door into area 1.
                DrawHelper.drawImageClipped(graphics, 20 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 9 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 9 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                // Tile (20,9): the door into area 2.
                DrawHelper.drawImageClipped(graphics, 20 * GameData.tileWidth - scrollX, 9 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        } else if (this.player.rank == 1) {
            // Area 1's way back to area 0, a 25 by 50 piece at (0,0) plus 12.
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 0 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        } else if (this.player.rank == 2) {
            // Area 2's way back: the 25 by 25 region at (250,0) drawn twice, once 25 pixels above
            // y 12 and once at y 12, stacking into a 50-pixel column.
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 25 - scrollY >= 0 && 0 * GameData.tileHeight - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - 25 - scrollY, 25, 25, this.groundImage, 250, 0);
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 25, this.groundImage, 250, 0);
            }
            // Area 2's four inner doors, (2,5), (12,12), (10,5) and (0,12), which changeRoomLevel3
            // links in pairs.
            if (2 * GameData.tileWidth + 25 - scrollX >= 0 && 2 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 2 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (12 * GameData.tileWidth + 25 - scrollX >= 0 && 12 * GameData.tileWidth - scrollX <= 176 && 12 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 12 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 12 * GameData.tileWidth - scrollX, 12 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 10 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 12 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 12 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 0 * GameData.tileWidth - scrollX, 12 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
        }
    }

    // Draws the fixed item tiles for the player's rank, skipping those outside the visible area.
    private void drawStageFourSprites(Graphics graphics) {
        // Level 4, area 0: 25 by 50 pieces at (0,0) and (11,0) lead to area 10, and the
        // side-by-side pairs at (5,10)-(6,10) and (5,14)-(6,14) cover the 50-pixel-wide hotspots
        // that lead to areas 2 and 8.
        if (this.player.rank == 0) {
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 0 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 11 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
            if (5 * GameData.tileWidth + 25 - scrollX >= 0 && 5 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 5 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (5 * GameData.tileWidth + 25 - scrollX >= 0 && 5 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 5 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        } else if (this.player.rank >= 1 && this.player.rank <= 9) {
            // Areas 1 to 9 share one map, so they share the same four doors: (3,1) with a
            // 20-pixel-tall piece, (7,10), (1,5) and (9,5).
            if (3 * GameData.tileWidth + 25 - scrollX >= 0 && 3 * GameData.tileWidth - scrollX <= 176 && 1 * GameData.tileHeight - 10 + 20 - scrollY >= 0 && 1 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 3 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight - 10 - scrollY, 25, 20, this.groundImage, 325, 16);
            }
            if (7 * GameData.tileWidth + 25 - scrollX >= 0 && 7 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 7 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 1 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (9 * GameData.tileWidth + 25 - scrollX >= 0 && 9 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 9 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
        } else if (this.player.rank == 10) {
            // Area 10's two ways back to area 0, at (1,3) and (11,15).
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 3 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 3 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 1 * GameData.tileWidth - scrollX, 3 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                DrawHelper.drawImageClipped(graphics, 11 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        }
        // Area 5 alone also shows the tileImages[0] tile at x 25 on cell (5,5), the same art
        // drawTiles uses for blockMap value 2; it is drawn without a visibility test.
        if (this.player.rank == 5) {
            DrawHelper.drawImageClipped(graphics, 5 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 25, 0);
        }
    }

    // Runs the handler that belongs to the current stage.
    private void changeRoom() {
        // Any level outside 0..4 does nothing.
        switch (GameData.level) {
            case 0:
                // Called late in updateFrame, after enemies move and before updateExit. When a
                // door fires it sets countdown to 111, so the next paint runs the curtain instead
                // of another update.
                this.changeRoomLevel0();
                return;
            case 1:
                this.changeRoomLevel1();
                return;
            case 2:
                this.changeRoomLevel2();
                return;
            case 3:
                changeRoomLevel3();
                return;
            case 4:
                this.changeRoomLevel4();
                break;
            default:
                break;
        }
    }

    // Moves the player between the main map and its two side rooms when standing in a doorway
    private void changeRoomLevel1() {
        // Every door test uses one point: the player's horizontal centre, posX + width / 2, and
        // posY + 32. Both axes use strict bounds, so a point lying exactly on a door's edge does
        // not count.
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 18 * GameData.tileWidth && player.posX + player.width / 2 < 18 * GameData.tileWidth + 25
                    && player.posY + 32 > 4 * GameData.tileHeight - 10 && player.posY + 32 < 4 * GameData.tileHeight - 10 + 25) {
                // countdown 111 makes paint replay the curtain, and updateFrame does not run again
                // until drawCurtainOpen has returned it to 0.
                countdown = 111;
                player.rank = 1;
                // The area number and all four map arrays change together: drawTiles walks
                // tileLayout's shape while reading the other three, and tryAttachToTile,
                // placeBagua and checkHazards index them with the same row and column.
                player.tileLayout = GameData.level1World1TileLayout();
                player.tileIds = GameData.level1World1TileIds();
                player.tileFlags = GameData.level1World1TileFlags();
                player.blockMap = GameData.level1World1BlockMap();
                // Arrives in area 1 at tile (0,2) with posY 32 above row 2's top line, so the test
                // point lands exactly on that line.
                player.setPosition(0 * GameData.tileWidth, 2 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                // scrollX was set to centre the player: with a width of 24, (176 - 24) / 2 = 76,
                // so posX 300 gives 224. This clamp keeps the view's right edge inside the map.
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                // The left clamp comes second, so on a map narrower than 176 pixels scrollX ends
                // at 0.
                if (scrollX < 0) {
                    scrollX = 0;
                }

                // Vertical centring uses the view height above the panel: with a 50-pixel panel
                // and a height of 42, (155 - 42) / 2 = 56, so scrollY = posY - 56.
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                // Keeps the view's bottom, scrollY plus 205 minus the panel height, within the
                // map; the top clamp after it wins on maps shorter than the view.
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 1 * GameData.tileWidth && player.posX + player.width / 2 < 1 * GameData.tileWidth + 25
                    && player.posY + 32 > 4 * GameData.tileHeight - 10 && player.posY + 32 < 4 * GameData.tileHeight - 10 + 25) {
                // Check entrance conditions
                countdown = 111;
                // The second door of area 0, at (1,4), leads into area 2.
                player.rank = 2;
                player.tileLayout = GameData.level1World2TileLayout();
                player.tileIds = GameData.level1World2TileIds();
                player.tileFlags = GameData.level1World2TileFlags();
                player.blockMap = GameData.level1World2BlockMap();
                // Arrives in area 2 at (2,2), 30 pixels above the row line, near area 2's way back
                // at (2,0).
                player.setPosition(2 * GameData.tileWidth, 2 * GameData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }

                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 0 * GameData.tileWidth && player.posX + player.width / 2 < 0 * GameData.tileWidth + 25
                    && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 12 + 35) {
                // Area 1's way back, a hotspot 35 pixels tall from y 12, returns to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level1World0TileLayout();
                player.tileIds = GameData.level1World0TileIds();
                player.tileFlags = GameData.level1World0TileFlags();
                player.blockMap = GameData.level1World0BlockMap();
                // Lands at (17,4), one tile left of the (18,4) door the player came in by.
                player.setPosition(17 * GameData.tileWidth, 4 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 2 * GameData.tileWidth && player.posX + player.width / 2 < 2 * GameData.tileWidth + 25
                    && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 50) {
                // Area 2's way back, 38 pixels tall from y 12, returns to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level1World0TileLayout();
                player.tileIds = GameData.level1World0TileIds();
                player.tileFlags = GameData.level1World0TileFlags();
                player.blockMap = GameData.level1World0BlockMap();
                // Lands at (2,4), one tile right of the (1,4) door into area 2.
                player.setPosition(2 * GameData.tileWidth, 4 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

    /**
     * The same door scheme for level 0: area 0 holds doors into areas 1 and 2, and each of those
     * has a way back that lands the player near the door he used.
     */
    private void changeRoomLevel0() {
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 1 * GameData.tileWidth && player.posX + player.width / 2 < 1 * GameData.tileWidth + 25
                    && player.posY + 32 > 17 * GameData.tileHeight - 10 && player.posY + 32 < 17 * GameData.tileHeight - 10 + 25) {
                // Door at (1,17) into area 1.
                countdown = 111;
                player.rank = 1;
                player.tileLayout = GameData.level0World1TileLayout();
                player.tileIds = GameData.level0World1TileIds();
                player.tileFlags = GameData.level0World1TileFlags();
                player.blockMap = GameData.level0World1BlockMap();
                // Arrives at (8,2) raised 30, under area 1's way back at (8,0).
                player.setPosition(8 * GameData.tileWidth, 2 * GameData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 16 * GameData.tileWidth && player.posX + player.width / 2 < 16 * GameData.tileWidth + 25
                    && player.posY + 32 > 4 * GameData.tileHeight + 12 && player.posY + 32 < 4 * GameData.tileHeight + 50) {
                // Check entrance conditions
                countdown = 111;
                // Door at (16,4) into area 2; its hotspot is 38 pixels tall from 12 below the row
                // line, matching the 25 by 50 piece drawn there.
                player.rank = 2;
                player.tileLayout = GameData.level0World2TileLayout();
                player.tileIds = GameData.level0World2TileIds();
                player.tileFlags = GameData.level0World2TileFlags();
                player.blockMap = GameData.level0World2BlockMap();
                // Arrives at (5,3), between area 2's two ways back at (4,3) and (6,3).
                player.setPosition(5 * GameData.tileWidth, 3 * GameData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 8 * GameData.tileWidth && player.posX + player.width / 2 < 8 * GameData.tileWidth + 25
                    && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 50) {
                // Area 1's way back to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level0World0TileLayout();
                player.tileIds = GameData.level0World0TileIds();
                player.tileFlags = GameData.level0World0TileFlags();
                player.blockMap = GameData.level0World0BlockMap();
                // Lands at (2,17), one tile right of the (1,17) door.
                player.setPosition(2 * GameData.tileWidth, 17 * GameData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if ((player.posX + player.width / 2 > 4 * GameData.tileWidth && player.posX + player.width / 2 < 4 * GameData.tileWidth + 25
                    && player.posY + 32 > 3 * GameData.tileHeight - 16 && player.posY + 32 < 3 * GameData.tileHeight - 16 + 25)
                    || (player.posX + player.width / 2 > 6 * GameData.tileWidth && player.posX + player.width / 2 < 6 * GameData.tileWidth + 25
                    && player.posY + 32 > 3 * GameData.tileHeight - 16 && player.posY + 32 < 3 * GameData.tileHeight - 16 + 25)) {
                // Either of area 2's two doors returns to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level0World0TileLayout();
                player.tileIds = GameData.level0World0TileIds();
                player.tileFlags = GameData.level0World0TileFlags();
                player.blockMap = GameData.level0World0BlockMap();
                // Lands at (16,6), two rows below the (16,4) door.
                player.setPosition(16 * GameData.tileWidth, 6 * GameData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

    /**
     * The same scheme for level 2: area 0 has doors at (1,18) and (18,1), area 1 a way back at
     * (4,1) and area 2 two ways back at (5,15) and (7,15).
     */
    private void changeRoomLevel2() {
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 1 * GameData.tileWidth && player.posX + player.width / 2 < 1 * GameData.tileWidth + 25
                    && player.posY + 32 > 18 * GameData.tileHeight - 10 && player.posY + 32 < 18 * GameData.tileHeight - 10 + 25) {
                // Door at (1,18) into area 1.
                countdown = 111;
                player.rank = 1;
                player.tileLayout = GameData.level2World1TileLayout();
                player.tileIds = GameData.level2World1TileIds();
                player.tileFlags = GameData.level2World1TileFlags();
                player.blockMap = GameData.level2World1BlockMap();
                // Arrives at (4,3), two rows under area 1's way back at (4,1).
                player.setPosition(4 * GameData.tileWidth, 3 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 18 * GameData.tileWidth && player.posX + player.width / 2 < 18 * GameData.tileWidth + 25
                    && player.posY + 32 > 1 * GameData.tileHeight + 12 && player.posY + 32 < 1 * GameData.tileHeight + 50) {
                // Check entrance conditions
                countdown = 111;
                // Door at (18,1) into area 2.
                player.rank = 2;
                player.tileLayout = GameData.level2World2TileLayout();
                player.tileIds = GameData.level2World2TileIds();
                player.tileFlags = GameData.level2World2TileFlags();
                player.blockMap = GameData.level2World2BlockMap();
                // Arrives at (6,15), between area 2's two ways back.
                player.setPosition(6 * GameData.tileWidth, 15 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 4 * GameData.tileWidth && player.posX + player.width / 2 < 4 * GameData.tileWidth + 25
                    && player.posY + 32 > 1 * GameData.tileHeight + 12 && player.posY + 32 < 1 * GameData.tileHeight + 50) {
                // Area 1's way back to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level2World0TileLayout();
                player.tileIds = GameData.level2World0TileIds();
                player.tileFlags = GameData.level2World0TileFlags();
                player.blockMap = GameData.level2World0BlockMap();
                // Lands at (2,18), one tile right of the (1,18) door.
                player.setPosition(2 * GameData.tileWidth, 18 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if ((player.posX + player.width / 2 > 5 * GameData.tileWidth && player.posX + player.width / 2 < 5 * GameData.tileWidth + 25
                    && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25)
                    || (player.posX + player.width / 2 > 7 * GameData.tileWidth && player.posX + player.width / 2 < 7 * GameData.tileWidth + 25
                    && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25)) {
                // Either of area 2's doors returns to area 0.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = GameData.level2World0TileLayout();
                player.tileIds = GameData.level2World0TileIds();
                player.tileFlags = GameData.level2World0TileFlags();
                player.blockMap = GameData.level2World0BlockMap();
                // Lands at (18,3), two rows below the (18,1) door.
                player.setPosition(18 * GameData.tileWidth, 3 * GameData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) {
                    scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) {
                    scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

    /* Moves the player through the door he stands on, switching areas where needed, and recenters the view. */
    private void changeRoomLevel3() {
        // In area 0 most doors move the player within the same map to one tile beside a partner
        // door, so only position and camera change; the last two doors switch to areas 1 and 2.
        // The arrival is raised 30 pixels beside a partner whose art is raised 10 and 38 beside
        // one raised 16, with one arrival at 32.
        if (player.rank == 0) {
            if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 7 * GameData.tileHeight - 16 && player.posY + 32 < 7 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (10,7) pairs with (9,19): the player lands at (8,19), one column left of it.
                player.setPosition(8 * GameData.tileWidth, 19 * GameData.tileHeight - 30);

                // Same centring arithmetic as the other levels, written with the named screen
                // constants.
                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                // The view height is the screen less the panel, as in the other levels.
                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 9 * GameData.tileWidth && player.posX + (player.width / 2) < 9 * GameData.tileWidth + 25 && player.posY + 32 > 19 * GameData.tileHeight - 10 && player.posY + 32 < 19 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (9,19) pairs with (10,7): lands at (11,7), one column right of it.
                player.setPosition(11 * GameData.tileWidth, 7 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 17 * GameData.tileWidth && player.posX + (player.width / 2) < 17 * GameData.tileWidth + 25 && player.posY + 32 > 6 * GameData.tileHeight - 16 && player.posY + 32 < 6 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (17,6) pairs with (15,15): lands at (14,15).
                player.setPosition(14 * GameData.tileWidth, 15 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 15 * GameData.tileWidth && player.posX + (player.width / 2) < 15 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (15,15) pairs with (17,6): lands at (18,6).
                player.setPosition(18 * GameData.tileWidth, 6 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 2 * GameData.tileHeight - 16 && player.posY + 32 < 2 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (21,2) pairs with (7,14): lands at (8,14).
                player.setPosition(8 * GameData.tileWidth, 14 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 7 * GameData.tileWidth && player.posX + (player.width / 2) < 7 * GameData.tileWidth + 25 && player.posY + 32 > 14 * GameData.tileHeight - 16 && player.posY + 32 < 14 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (7,14) pairs with (21,2): lands at (20,2).
                player.setPosition(20 * GameData.tileWidth, 2 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 13 * GameData.tileHeight - 10 && player.posY + 32 < 13 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (21,13) pairs with (6,18): lands at (5,18).
                player.setPosition(5 * GameData.tileWidth, 18 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 6 * GameData.tileWidth && player.posX + (player.width / 2) < 6 * GameData.tileWidth + 25 && player.posY + 32 > 18 * GameData.tileHeight - 16 && player.posY + 32 < 18 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (6,18) pairs with (21,13): lands at (20,13).
                player.setPosition(20 * GameData.tileWidth, 13 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 4 * GameData.tileWidth && player.posX + (player.width / 2) < 4 * GameData.tileWidth + 25 && player.posY + 32 > 8 * GameData.tileHeight - 10 && player.posY + 32 < 8 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (4,8) pairs with (11,19): lands at (12,19).
                player.setPosition(12 * GameData.tileWidth, 19 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 11 * GameData.tileWidth && player.posX + (player.width / 2) < 11 * GameData.tileWidth + 25 && player.posY + 32 > 19 * GameData.tileHeight - 10 && player.posY + 32 < 19 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (11,19) pairs with (4,8): lands at (5,8).
                player.setPosition(5 * GameData.tileWidth, 8 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 4 * GameData.tileWidth && player.posX + (player.width / 2) < 4 * GameData.tileWidth + 25 && player.posY + 32 > 6 * GameData.tileHeight - 16 && player.posY + 32 < 6 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (4,6) pairs with (10,13): lands at (9,13).
                player.setPosition(9 * GameData.tileWidth, 13 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 13 * GameData.tileHeight - 10 && player.posY + 32 < 13 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (10,13) pairs with (4,6): lands at (5,6).
                player.setPosition(5 * GameData.tileWidth, 6 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 13 * GameData.tileWidth && player.posX + (player.width / 2) < 13 * GameData.tileWidth + 25 && player.posY + 32 > 9 * GameData.tileHeight - 10 && player.posY + 32 < 9 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (13,9) pairs with (18,11): lands at (17,11), raised 32 rather than 30.
                player.setPosition(17 * GameData.tileWidth, 11 * GameData.tileHeight - 32);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 18 * GameData.tileWidth && player.posX + (player.width / 2) < 18 * GameData.tileWidth + 25 && player.posY + 32 > 11 * GameData.tileHeight - 10 && player.posY + 32 < 11 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (18,11) pairs with (13,9): lands at (14,9).
                player.setPosition(14 * GameData.tileWidth, 9 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 11 * GameData.tileHeight - 10 && player.posY + 32 < 11 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (20,11) pairs with (1,15): lands at (0,15).
                player.setPosition(0 * GameData.tileWidth, 15 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 1 * GameData.tileWidth && player.posX + (player.width / 2) < 1 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 10 && player.posY + 32 < 15 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (1,15) pairs with (20,11): lands at (21,11).
                player.setPosition(21 * GameData.tileWidth, 11 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 14 * GameData.tileWidth && player.posX + (player.width / 2) < 14 * GameData.tileWidth + 25 && player.posY + 32 > 2 * GameData.tileHeight - 16 && player.posY + 32 < 2 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (14,2) pairs with (21,7): lands at (20,7).
                player.setPosition(20 * GameData.tileWidth, 7 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 7 * GameData.tileHeight - 10 && player.posY + 32 < 7 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                // (21,7) pairs with (14,2): lands at (15,2).
                player.setPosition(15 * GameData.tileWidth, 2 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 17 * GameData.tileWidth && player.posX + (player.width / 2) < 17 * GameData.tileWidth + 25 && player.posY + 32 > 8 * GameData.tileHeight - 16 && player.posY + 32 < 8 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (17,8) pairs with (10,15): lands at (11,15).
                player.setPosition(11 * GameData.tileWidth, 15 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (10,15) pairs with (17,8): lands at (16,8).
                player.setPosition(16 * GameData.tileWidth, 8 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 18 * GameData.tileHeight - 10 && player.posY + 32 < 18 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;

                // (20,18) is the door into area 1; the four map arrays change with the rank.
                player.rank = 1;
                player.tileLayout = GameData.level3World1TileLayout();
                player.tileIds = GameData.level3World1TileIds();
                player.tileFlags = GameData.level3World1TileFlags();
                player.blockMap = GameData.level3World1BlockMap();
                // Arrives at (0,2), under area 1's way back at (0,0).
                player.setPosition(0 * GameData.tileWidth, 2 * GameData.tileHeight - 32);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 9 * GameData.tileHeight - 16 && player.posY + 32 < 9 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;

                // (20,9) is the door into area 2.
                player.rank = 2;
                player.tileLayout = GameData.level3World2TileLayout();
                player.tileIds = GameData.level3World2TileIds();
                player.tileFlags = GameData.level3World2TileFlags();
                player.blockMap = GameData.level3World2BlockMap();
                // Arrives at (6,2) raised 42, under area 2's way back at (6,0).
                player.setPosition(6 * GameData.tileWidth, 2 * GameData.tileHeight - 42);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            }
        } else if (player.rank == 1) {
            // Area 1's only door, 38 pixels tall from y 12, returns to area 0.
            if (player.posX + (player.width / 2) > 0 * GameData.tileWidth && player.posX + (player.width / 2) < 0 * GameData.tileWidth + 25 && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 50) {

                countdown = TRANSITION_PAUSE;

                player.rank = 0;
                player.tileLayout = GameData.level3World0TileLayout();
                player.tileIds = GameData.level3World0TileIds();
                player.tileFlags = GameData.level3World0TileFlags();
                player.blockMap = GameData.level3World0BlockMap();
                // Lands at (19,18), one column left of the (20,18) door.
                player.setPosition(19 * GameData.tileWidth, 18 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            }
        } else if (player.rank == 2) {
            // Area 2's way back; its hotspot is only 24 pixels tall, from y 12 to 36.
            if (player.posX + (player.width / 2) > 6 * GameData.tileWidth && player.posX + (player.width / 2) < 6 * GameData.tileWidth + 25 && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 36) {

                countdown = TRANSITION_PAUSE;

                player.rank = 0;
                player.tileLayout = GameData.level3World0TileLayout();
                player.tileIds = GameData.level3World0TileIds();
                player.tileFlags = GameData.level3World0TileFlags();
                player.blockMap = GameData.level3World0BlockMap();
                // Lands at (19,9), one column left of the (20,9) door.
                player.setPosition(19 * GameData.tileWidth, 9 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 2 * GameData.tileWidth && player.posX + (player.width / 2) < 2 * GameData.tileWidth + 25 && player.posY + 32 > 5 * GameData.tileHeight - 16 && player.posY + 32 < 5 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // Inside area 2, (2,5) pairs with (12,12): lands at (11,12).
                player.setPosition(11 * GameData.tileWidth, 12 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 12 * GameData.tileWidth && player.posX + (player.width / 2) < 12 * GameData.tileWidth + 25 && player.posY + 32 > 12 * GameData.tileHeight - 16 && player.posY + 32 < 12 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (12,12) pairs with (2,5): lands at (3,5).
                player.setPosition(3 * GameData.tileWidth, 5 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 5 * GameData.tileHeight - 16 && player.posY + 32 < 5 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (10,5) pairs with (0,12): lands at (1,12).
                player.setPosition(1 * GameData.tileWidth, 12 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 0 * GameData.tileWidth && player.posX + (player.width / 2) < 0 * GameData.tileWidth + 25 && player.posY + 32 > 12 * GameData.tileHeight - 16 && player.posY + 32 < 12 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // (0,12) pairs with (10,5): lands at (9,5).
                player.setPosition(9 * GameData.tileWidth, 5 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            }
        }
    }

	// When the player stands on an exit of the current area, moves him to the
	// linked area (loading its map where needed) and recentres the view on him.
	private void changeRoomLevel4() {
		// Level 4's area 0 has two doors at the top into area 10 and two 50-pixel-wide doorways at
		// column 5 into the shared room of areas 1 to 9; area 10 has two ways back.
		if (this.player.rank == 0) {
			if (this.player.posX + this.player.width / 2 > 0 * GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 0
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 0 * GameData.tileHeight + 12
					&& this.player.posY + 32 < 0
							* GameData.tileHeight + 50) {
				this.countdown = 111;
				// Door at (0,0) into area 10, a map of its own with hazard tiles.
				this.player.rank = 10;
				this.player.tileLayout = GameData.level4World2TileLayout();
				this.player.tileIds = GameData.level4World2TileIds();
				this.player.tileFlags = GameData.level4World2TileFlags();
				this.player.blockMap = GameData.level4World2BlockMap();
				// Arrives at (2,3) raised 38, beside area 10's way back at (1,3).
				this.player.setPosition(2 * GameData.tileWidth,
						3 * GameData.tileHeight - 38);
								// The same centring and clamps as the other levels; this. reaches
								// the static camera fields.
								this.scrollX = this.player.posX
										- (176 - player.width)
										/ 2;
								if (this.scrollX + 176 > this.player.tileLayout[0].length
										* GameData.tileWidth) {
									this.scrollX = this.player.tileLayout[0].length
											* GameData.tileWidth
											- 176;
								}
								if (this.scrollX < 0)
									this.scrollX = 0;
								this.scrollY = this.player.posY
										- (205
												- this.panelImage.getHeight() - player.height)
										/ 2;
								if ((this.scrollY + 205 - this.panelImage
										.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight)) {
									this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
											- (205 - this.panelImage
													.getHeight());
								}
								if (this.scrollY < 0)
									this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 11
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 11
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 0 * GameData.tileHeight + 12
					&& this.player.posY + 32 < 0
							* GameData.tileHeight + 50) {
				this.countdown = 111;
				// Door at (11,0), also into area 10.
				this.player.rank = 10;
				this.player.tileLayout = GameData.level4World2TileLayout();
				this.player.tileIds = GameData.level4World2TileIds();
				this.player.tileFlags = GameData.level4World2TileFlags();
				this.player.blockMap = GameData.level4World2BlockMap();
				// Arrives at (10,15), beside area 10's way back at (11,15).
				this.player.setPosition(10 * GameData.tileWidth,
						15 * GameData.tileHeight - 38);
								this.scrollX = this.player.posX
										- (176 - player.width)
										/ 2;
								if (this.scrollX + 176 > this.player.tileLayout[0].length
										* GameData.tileWidth) {
									this.scrollX = this.player.tileLayout[0].length
											* GameData.tileWidth
											- 176;
								}
								if (this.scrollX < 0)
									this.scrollX = 0;
								this.scrollY = this.player.posY
										- (205
												- this.panelImage.getHeight() - player.height)
										/ 2;
								if ((this.scrollY + 205 - this.panelImage
										.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight)) {
									this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
											- (205 - this.panelImage
													.getHeight());
								}
								if (this.scrollY < 0)
									this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 5
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 5
							* GameData.tileWidth + 50
					&& this.player.posY + 32 > 14 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 14
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				// The doorway at row 14, 50 pixels wide, opens area 8 of the shared room.
				this.player.rank = 8;
				this.player.tileLayout = GameData.level4World1TileLayout();
				this.player.tileIds = GameData.level4World1TileIds();
				this.player.tileFlags = GameData.level4World1TileFlags();
				this.player.blockMap = GameData.level4World1BlockMap();
				// Arrives at (6,10), beside the (7,10) door of area 8.
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 5
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 5
							* GameData.tileWidth + 50
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				// The doorway at row 10 opens area 2 of the shared room.
				this.player.rank = 2;
				this.player.tileLayout = GameData.level4World1TileLayout();
				this.player.tileIds = GameData.level4World1TileIds();
				this.player.tileFlags = GameData.level4World1TileFlags();
				this.player.blockMap = GameData.level4World1BlockMap();
				// Arrives at (4,1), under the (3,1) door of area 2.
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 10) {
			if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 3 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 3
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				// Area 10's door at (1,3) returns to area 0.
				this.player.rank = 0;
				this.player.tileLayout = GameData.level4World0TileLayout();
				this.player.tileIds = GameData.level4World0TileIds();
				this.player.tileFlags = GameData.level4World0TileFlags();
				this.player.blockMap = GameData.level4World0BlockMap();
				// Lands at (0,2), under the (0,0) door.
				this.player.setPosition(0 * GameData.tileWidth,
						2 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 11
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 11
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 15 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 15
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				// Area 10's door at (11,15) returns to area 0.
				this.player.rank = 0;
				this.player.tileLayout = GameData.level4World0TileLayout();
				this.player.tileIds = GameData.level4World0TileIds();
				this.player.tileFlags = GameData.level4World0TileFlags();
				this.player.blockMap = GameData.level4World0BlockMap();
				// Lands at (11,2), under the (11,0) door.
				this.player.setPosition(11 * GameData.tileWidth,
						2 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 1) {
			// Areas 1 to 9 reuse the world-1 map and differ only in rank, so moving between them
			// changes rank and position but loads no maps. They form a three-by-three grid,
			// numbered row by row, that wraps at its edges: (3,1) goes three areas back, (7,10)
			// three forward, (1,5) one back and (9,5) one forward within the row. From area 1
			// these give 7, 4, 3 and 2.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				// The (3,1) hotspot is only 20 pixels tall, matching its shorter piece in
				// drawStageFourSprites.
				this.countdown = 111;
				this.player.rank = 7;
				// Arrivals are fixed per door: after (3,1) the player stands at (6,10) beside the
				// new area's (7,10), after (7,10) at (4,1) beside (3,1), after (1,5) at (8,5)
				// beside (9,5) and after (9,5) at (2,5) beside (1,5).
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 4;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 3;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 2;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 2) {
			// Area 2, top row middle: its doors lead to 8 by wrapping, 5, 1 and 3.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 8;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 5;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 1;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 3;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} else if (this.player.rank == 3) {
			// Area 3, top row right: 9 by wrapping and 6, then area 0 instead of 2 for the (1,5)
			// door, and 1 by wrapping for the (9,5) door.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 9;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 6;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				// This exit reloads the world-0 maps, since area 0 has its own map.
				this.player.rank = 0;
				this.player.tileLayout = GameData.level4World0TileLayout();
				this.player.tileIds = GameData.level4World0TileIds();
				this.player.tileFlags = GameData.level4World0TileFlags();
				this.player.blockMap = GameData.level4World0BlockMap();
				// Lands at column 5 plus half the player's width, with posY + 32 on row 9's top
				// line.
				this.player.setPosition(5 * GameData.tileWidth
						+ this.player.width / 2, 9
						* GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 1;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 4) {
			// Area 4, middle row left: 1, 7, then 6 by wrapping for the (1,5) door, and area 0
			// instead of 5 for the (9,5) door.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 1;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 7;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 6;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				// The second way out of the shared room; the world-0 maps are reloaded.
				this.player.rank = 0;
				this.player.tileLayout = GameData.level4World0TileLayout();
				this.player.tileIds = GameData.level4World0TileIds();
				this.player.tileFlags = GameData.level4World0TileFlags();
				this.player.blockMap = GameData.level4World0BlockMap();
				// posY + 32 ends at 14 rows + 10, one pixel past the row-14 doorway's test, which
				// requires less than 14 rows + 9.
				this.player.setPosition(5 * GameData.tileWidth
						+ this.player.width / 2, 14
						* GameData.tileHeight - 22);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} else if (this.player.rank == 5) {
			// Area 5, the centre: 2, 8, 4 and 6, with no wrapping.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 2;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 8;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 4;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 6;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 6) {
			// Area 6, middle row right: 3, 9, 5, and 4 by wrapping for the (9,5) door.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 3;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 9;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 5;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 4;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 7) {
			// Area 7, bottom row left: 4, 1 by wrapping, 9 by wrapping, and 8.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 4;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 1;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 9;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 8;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 8) {
			// Area 8, bottom row middle: 5, 2 by wrapping, 7 and 9.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 5;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 2;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 7;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 9;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		} 
		else if (this.player.rank == 9) {
			// Area 9, bottom row right: 6, 3 by wrapping, 8, and 7 by wrapping.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				this.player.rank = 6;
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 7
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 7
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 10 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 10
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 3;
				this.player.setPosition(4 * GameData.tileWidth,
						1 * GameData.tileHeight - 32);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 8;
				this.player.setPosition(8 * GameData.tileWidth,
						5 * GameData.tileHeight - 30);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 9
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 9
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 5 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 5
							* GameData.tileHeight - 10 + 25) {
				this.countdown = 111;
				this.player.rank = 7;
				this.player.setPosition(2 * GameData.tileWidth,
						5 * GameData.tileHeight - 38);
				this.scrollX = this.player.posX
						- (176 - player.width) / 2;
				if (this.scrollX + 176 > this.player.tileLayout[0].length
						* GameData.tileWidth) {
					this.scrollX = this.player.tileLayout[0].length
							* GameData.tileWidth - 176;
				}
				if (this.scrollX < 0)
					this.scrollX = 0;
				this.scrollY = this.player.posY
						- (205 - this.panelImage.getHeight() - player.height)
						/ 2;
				if ((this.scrollY + 205 - this.panelImage.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight))
					this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
							- (205 - this.panelImage.getHeight());
				if (this.scrollY < 0)
					this.scrollY = 0;
			}
		}
	}

    /**
     * Draws everything between the stage art and the HUD in layer order, each call covering the
     * ones before it.
     */
    private void paintAll(Graphics graphics) {
        // Placed children come first, so every sprite drawn later covers them.
        drawBaguas(graphics);
        drawProp(graphics);
        // Tokens and loose pickups lie under the sprites as well.
        drawCoins(graphics);
        drawPickups(graphics);
        // drawSprites also draws the player's shot, the enemy shots and the exit animation at the
        // depth of their host sprites.
        drawSprites(graphics);
        // Child overlays go over the sprites they touch.
        drawBaguaBursts(graphics);
        // blockMap value 10 cells cover the sprites.
        drawSpecialTiles(graphics);
        // The bonus number and the level-up effect are drawn last, over everything but the HUD.
        drawScore(graphics);
        drawLevelUpEffect(graphics);
    }

    /**
     * Draws the current level's exit animation while the player is in area 0 and exitState is not
     * -1; drawSprites calls it when it reaches the kind 16 exit piece, so the animation takes that
     * piece's depth.
     */
    private void drawFragmentRise(Graphics graphics) {
        if (player.rank != 0) {
            return;
        }
        // -2, set once the piece is collected, passes this test but matches no frame case below,
        // so nothing is drawn for it.
        if (this.exitState == -1) {
            return;
        }
        // Each level has its own anchor tile (8,4), (19,10), (3,5), (2,11), (6,2).
        // advanceFragmentRise uses the same tiles, so both switches must change together.
        switch (GameData.level) {
            case 0:
                this.drawFragmentLevel0(graphics);
                break;
            case 1:
                this.drawFragmentLevel1(graphics);
                break;
            case 2:
                this.drawFragmentLevel2(graphics);
                break;
            case 3:
                this.drawFragmentLevel3(graphics);
                break;
            case 4:
                this.drawFragmentLevel4(graphics);
                break;
        }
    }

    /**
     * Poses for exitState 0 to 7 anchored at tile (8,4): the rising piece uses column 2 of the
     * 23-pixel strip and starts one pixel right of the column and 11 + 19 pixels above the row
     * line.
     */
    private void drawFragmentLevel0(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 8 * GameData.tileWidth + 1 - scrollX, 4 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 1:
                // Offsets from the start, by state: (0,0), (0,-5), (-5,-10), (-10,-15), (-15,-10),
                // (-20,-5), (-25,0) and (-25,5): an arc up and to the left that comes back down.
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
                // From state 5 a second image is drawn under the piece: column 6 in state 5 and
                // column 5 in states 6 and 7, at y +5, +5 and +7 from the start.
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 20 - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 20) - scrollX, (4 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 25 - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 25) - scrollX, (4 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 7:
                // The last pose leaves the piece 25 left and 5 down, the spot where
                // advanceFragmentRise puts the kind 10 pickup; drawPickups has no case for kind
                // 10, so this pose is what shows it.
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 25 - scrollX, ((4 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 25) - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
        }
    }

    /**
     * Same frame sequence as drawFragmentLevel0, anchored at tile (19,10) with column 23*3. Offsets must
     * stay in step with the level 1 branch of advanceFragmentRise.
     */
    private void drawFragmentLevel1(Graphics graphics) {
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
     * Level 2's poses anchored at tile (3,5), using strip column 0, with the same offsets as level
     * 0.
     */
    private void drawFragmentLevel2(Graphics graphics) {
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
     * Level 3's poses anchored at tile (2,11), using strip column 1.
     */
    private void drawFragmentLevel3(Graphics graphics) {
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
     * Level 4's poses anchored at tile (6,2), using strip column 4.
     */
    private void drawFragmentLevel4(Graphics graphics) {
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
     * Steps the explosion one frame per call while exitState is 0 to 6.
     */
    private void advanceFragmentRise() {
        // updateExit sets 0 at the end of one frame; the next frame draws state 0 and then this
        // steps it, so states 0 to 7 each show for one frame and 7 stays.
        if (this.exitState >= 0 && this.exitState < 7) {
            ++this.exitState;
            Coin flame;
            // The step to 7 adds the exit pickup once; the state then holds at 7.
            if (this.exitState >= 7) {
                this.exitState = 7;
                // This block runs only on the step to 7; afterwards the state fails the < 7 test
                // above.
                flame           = new Coin();
                flame.kind      = 10;
                flame.state     = 0;
                switch (GameData.level) {
                    // Each level's spot is its anchor tile moved 25 left and 5 down, the final
                    // pose of its drawFragmentLevel method.
                    case 0:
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
                // collectPickups picks it up with a 23 by 19 box, the size of the drawn piece.
                this.pickups.addElement(flame);
            }
        }
        // collectPickups sets -2 when the piece is taken; this turns it into countdown -1 on the
        // next frame, and paint has no case for -1.
        if (this.exitState == -2) {
            this.countdown = -1;
        }
    }

    /**
     * bonusStep drives a rising bonus number. -1 is off, 0 shows nothing for one call, 1..6
     * draw, and reaching 7 turns it off.
     */
    private void drawScore(Graphics graphics) {
        if (player.bonusStep == -1) {
            return;
        }
        // number of digits in the bonus value, used to centre it above the player
        int idx = 0;
        // idx is the digit count of the bonus: 30 gives 2; values of 1000 or more leave it 0.
        if (bonusPoints < 10) {
            idx = 1;
        } else if (bonusPoints >= 10 && bonusPoints < 100) {
            idx = 2;
        } else if (bonusPoints >= 100 && bonusPoints < 1000) {
            idx = 3;
        }
        // bonusStep 0, set by collectPickups, matches no case, so the first call only advances it.
        switch (player.bonusStep) {
            case 1:
                // Step 1 draws 20 pixels below posY, and each later step rises 5 pixels, to 5
                // above posY at step 6, while x alternates one pixel left and right. The glyph at
                // x 60 of digits sits 7 pixels left of the number.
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
        player.bonusStep++;
        // After step 6 the count reaches 7 and turns the effect off.
        if (player.bonusStep >= 7) {
            player.bonusStep = -1;
        }
    }

    private void drawLevelUpEffect(Graphics graphics) {
        // updatePlayerLevel sets stepDelay to 0 on each level change, which starts this effect.
        if (player.stepDelay == -1) {
            return;
        }
        switch (player.stepDelay) {
            case 0:
                // Frame 0 starts 20 pixels below posY and frame 1 is at posY; frames 2 to 9 hold
                // 20 pixels above, alternating the columns at x 75 and x 50.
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
        // Ten frames in all, then stepDelay returns to -1.
        player.stepDelay++;
        if (player.stepDelay >= 10) {
            player.stepDelay = -1;
        }
    }

    private void drawProp(Graphics graphics) {
        // brain is the tile effect that key 100 starts through tryAttachToTile.
        if (player.brain == null) {
            return;
        }
        // It is drawn only in the area whose number equals brain.facing.
        if (player.brain.facing != player.rank) {
            return;
        }
        // frameCount % 4 picks the MIDP transform codes 0, 5, 3 and 6, which are no rotation, 90,
        // 180 and 270 degrees, so the 25-pixel image turns a quarter each frame.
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
     * While the tile effect exists, marks every living enemy in its area that overlaps its 25 by
     * 25 square as held; updateEnemies skips held enemies, so they stop acting.
     */
    private void updateProp() {
        if (player.brain == null) {
            return;
        }
        for (int i = 0; i < livingEnemies.size(); i++) {
            Sprite sprite = (Sprite) this.livingEnemies.elementAt(i);
            if (sprite.rank == player.brain.facing && sprite.overlapsBody(player.brain.frameX, player.brain.frameY, 25, 25)) {
                sprite.held = true;
            }
        }
        // The effect lasts player.effectDuration calls. A duration of 0 or less still runs one hit
        // test before brain is dropped.
        player.brain.frameCount++;
        if (player.brain.frameCount >= player.effectDuration) {
            player.brain = null;
        }
    }

    /**
     * Draws every enemy shot; drawSprites calls it each time it draws a visible kind 9 sprite, so
     * the shots take the depth of such a sprite.
     */
    private void drawEnemyShots(Graphics graphics) {
        for (int i = 0; i < enemyShots.size(); i++) {
            World item = (World) this.enemyShots.elementAt(i);
            // Two 18-pixel columns per heading alternate with frame % 2: up uses columns 2 and 3,
            // down 0 and 1, and left and right share 4 and 5, with left mirrored by transform 2.
            switch (item.direction) {
                case 1:
                    graphics.drawRegion(this.huoImage, 18 * 2 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 2:
                    graphics.drawRegion(this.huoImage, 18 * 0 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 3:
                    graphics.drawRegion(this.huoImage, 18 * 4 + item.frame % 2 * 18, 0, 18, 18, 2, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 4:
                    graphics.drawRegion(this.huoImage, 18 * 4 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
            }
        }
    }

	/**
	 * Moves the enemy shots one step along their heading (1=up, 2=down,
	 * 3=left, 4=right) and removes those that hit the player or have
	 * travelled for 12 steps.
	 */
	private void updateShots() {
		for (int i = 0; i < enemyShots.size(); i++) {
			World item;
			if ((item = (World) enemyShots.elementAt(i)).rank == player.rank
					&& !player.shielded && player.overlapsBody(item.x,
					item.y, item.width, item.height)) {
				// A shot that hits is removed before it moves. While the player is shielded, shots
				// pass through and keep flying.
				player.takeDamage(item.damage);
				enemyShots.removeElementAt(i);
				i--;
			} else {
				switch (item.direction) {
				case 1:
					// Each step moves 12 pixels along the heading.
					item.y -= 12;
					break;
				case 2:
					item.y += 12;
					break;
				case 3:
					item.x -= 12;
					break;
				case 4:
					item.x += 12;
				}
				item.frame++;
				// frame counts the steps: after 12 steps, 144 pixels, the shot is removed, and the
				// i-- keeps the next shot from being skipped.
				if (item.frame >= 12) {
					enemyShots.removeElementAt(i);
					i--;
				}
			}
		}
	}

	/**
	 * Draws the player's current shot: the flying frames while it moves,
	 * the explosion frames once it has hit something.
	 */
	private void drawPlayerShot(Graphics graphics) {
		if (player.world == null) {
			return;
		}
		// Drawn only when its rank equals the player's.
		if (player.world.rank != player.rank) {
			return;
		}
		if (player.world.state == 1) {
			switch (player.world.direction) {
			// Flying frames are 0 and 1, alternated by movePlayerShot, each a 25-pixel column.
			case 1:
				graphics.drawRegion(rockImage, 50 + 25
						* player.world.frame, 0, 25, 25, 0, player.world.x
						- scrollX, player.world.y - scrollY, 0);
				break;
			case 2:
				graphics.drawRegion(rockImage, 100 + 25
						* player.world.frame, 0, 25, 25, 0, player.world.x
						- scrollX, player.world.y - scrollY, 0);
				break;
			case 3:
				graphics.drawRegion(rockImage, 0
						+ 25 * player.world.frame, 0, 25, 25, 0,
						player.world.x - scrollX, player.world.y
								- scrollY, 0);
				break;
			case 4:
				// the right heading reuses the left frames, mirrored
				graphics.drawRegion(rockImage, 0
						+ 25 * player.world.frame, 0, 25, 25, 2,
						player.world.x - scrollX, player.world.y
								- scrollY, 0);
			}
		} else if (player.world.state == 2) {
			// Explosion frames 0 to 2 are 20-pixel columns of baozhaImage, shifted 2 pixels right
			// to sit inside the 25-pixel shot box.
			DrawHelper.drawImageClipped(graphics, player.world.x + 2 - scrollX,
								player.world.y - scrollY, 20, 25, baozhaImage, 20 * player.world.frame,
								0);
		}
	}

	/**
	 * Advances the player's shot along its heading. On hitting an enemy or a
	 * blocking tile it switches to the explosion state, and it is cleared
	 * after the explosion frames have played.
	 */
	private void movePlayerShot() {
		if (player.world == null) {
			return;
		}
		if (player.world.state == 1) {
			// Every living enemy in the shot's area overlapping its 25-pixel box is hit in this
			// pass, so one shot can damage several at once.
			for (int i = 0; i < livingEnemies.size(); i++) {
				Sprite enemy = (Sprite) livingEnemies.elementAt(i);
				if (enemy.rank == player.world.rank
						&& enemy.overlapsBody(player.world.x,
								player.world.y, 25, 25)) {
					// frame is set to -1 because the state 2 branch below runs in this same call
					// and raises it to 0; a wall hit sets 0 and is first advanced on the next
					// call, so both show frames 0, 1 and 2.
					player.world.frame = -1;
					player.world.state = 2;
					enemy.receiveCriticalHit(player.attack);
					if (enemy.deathTimer == 0) {
						// Moving the enemy out of livingEnemies stops later collision checks from
						// finding it; the i-- keeps the next element from being skipped.
						dyingEnemies.addElement(enemy);
						livingEnemies.removeElementAt(i);
						i--;
					}
				}
			}
		}
		if (player.world.state == 1) {
			switch (player.world.direction) {
			case 1:
				// The first test of each heading ends the shot at the map's edge; the second looks
				// at the tiles it is entering, where ground value 10 or object values 5, 7, 8 and
				// 9 stop it.
				if (player.world.y / GameData.tileHeight < 0) {
					player.world.frame = 0;
					player.world.state = 2;
				} else if (player.world.groundLayer[player.world.y
						/ GameData.tileHeight][(player.world.x + 5)
						/ GameData.tileWidth] != 10
						&& player.world.groundLayer[player.world.y
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 10
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 9
						&& player.world.objectLayer[player.world.y
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 9) {
					// Up: the top row is clear at x + 5 and x + 20, so the shot moves 15 pixels
					// and its frame alternates 0 and 1.
					player.world.y -= 15;
					player.world.frame++;
					player.world.frame %= 2;
				} else {
					player.world.frame = 0;
					player.world.state = 2;
				}
				break;
			case 2:
				// Down samples the row at y + 25, the bottom of the 25-pixel box.
				if ((player.world.y + 25) / GameData.tileHeight >= player.world.groundLayer.length) {
					player.world.frame = 0;
					player.world.state = 2;
				} else if (player.world.groundLayer[(player.world.y
						+ 25)
						/ GameData.tileHeight][(player.world.x + 5)
						/ GameData.tileWidth] != 10
						&& player.world.groundLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 10
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 9
						&& player.world.objectLayer[(player.world.y
								+ 25)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 9) {
					player.world.y += 15;
					player.world.frame++;
					player.world.frame %= 2;
				} else {
					player.world.frame = 0;
					player.world.state = 2;
				}
				break;
			case 3:
				// Left samples the ground layer at x in rows y + 5 and y + 20, and the object
				// layer at (x + 5, y + 5) and (x + 20, y + 20).
				if (player.world.x / GameData.tileWidth < 0) {
					player.world.frame = 0;
					player.world.state = 2;
				} else if (player.world.groundLayer[(player.world.y
						+ 5)
						/ GameData.tileHeight][player.world.x
						/ GameData.tileWidth] != 10
						&& player.world.groundLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][player.world.x
								/ GameData.tileWidth] != 10
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 9
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 9) {
					player.world.x -= 15;
					player.world.frame++;
					player.world.frame %= 2;
				} else {
					player.world.frame = 0;
					player.world.state = 2;
				}
				break;
			case 4:
				// Right samples the ground layer at x + 25, just past the box.
				if ((player.world.x + 25) / GameData.tileWidth >= player.world.groundLayer[0].length) {
					player.world.frame = 0;
					player.world.state = 2;
				} else if (player.world.groundLayer[(player.world.y
						+ 5)
						/ GameData.tileHeight][(player.world.x
						+ 25)
						/ GameData.tileWidth] != 10
						&& player.world.groundLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25)
								/ GameData.tileWidth] != 10
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 5
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 7
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 8
						&& player.world.objectLayer[(player.world.y
								+ 5)
								/ GameData.tileHeight][(player.world.x + 5)
								/ GameData.tileWidth] != 9
						&& player.world.objectLayer[(player.world.y
								+ 25 - 5)
								/ GameData.tileHeight][(player.world.x
								+ 25 - 5)
								/ GameData.tileWidth] != 9) {
					player.world.x += 15;
					player.world.frame++;
					player.world.frame %= 2;
				} else {
					player.world.frame = 0;
					player.world.state = 2;
				}
				break;
			}
		} else if (player.world.state == 2) {
			// The explosion lasts three calls; setting world to null then lets key 13 fire again.
			player.world.frame++;
			if (player.world.frame >= 3) {
				player.world = null;
			}
		}
	}

	/**
	 * Draws the living and dead enemies, the triggers, the enemy array and
	 * the player in painter's order (sorted by their bottom edge, empty
	 * slots last), together with the effects attached to some sprite kinds
	 * and the death animation.
	 */
	private void drawSprites(Graphics graphics) {
		// Collects living enemies, dying enemies, triggers, fixed pieces and the player into one
		// array, sorts it by bottom edge and draws it back to front.
		int enemyCount = livingEnemies.size();
		int deadCount = dyingEnemies.size();
		int triggerCount = triggers.length;
		int enemyArrayCount = enemies.length;
		// The extra slot is for the player, placed last.
		int total = enemyCount + deadCount + triggerCount + enemyArrayCount + 1;
		Object[] drawOrder = new Object[total];
		for (int k = 0; k < enemyCount; k++) {
			drawOrder[k] = livingEnemies.elementAt(k);
		}

		for (int l = 0; l < deadCount; l++) {
			drawOrder[enemyCount + l] = dyingEnemies.elementAt(l);
		}

		// Broken trigger slots are null and copy across as null.
		System.arraycopy(triggers, 0, drawOrder, enemyCount + deadCount,
				triggerCount);
		System.arraycopy(enemies, 0, drawOrder, enemyCount + deadCount
				+ triggerCount, enemyArrayCount);
		drawOrder[total - 1] = player;
		// Bubble sort by bottom edge: a Sprite's bottom is posY + height, a Coin's y + 28, and a
		// null slot 9999 so empty slots sink to the end. It swaps only when strictly greater, so
		// equal bottoms keep their order and the player, added last, is drawn over anything level
		// with him.
		for (int i = 0; i < total; i++) {
			for (int j = 1; j < total - i; j++) {
				int bottomA = 0;
				int bottomB = 0;
				if (drawOrder[j - 1] instanceof Sprite) {
					bottomA = ((Sprite) drawOrder[j - 1]).posY
							+ ((Sprite) drawOrder[j - 1]).height;
				} else if (drawOrder[j - 1] instanceof Coin) {
					bottomA = ((Coin) drawOrder[j - 1]).y + 28;
				} else if (drawOrder[j - 1] == null) {
					bottomA = 9999;
				}
				if (drawOrder[j] instanceof Sprite) {
					bottomB = ((Sprite) drawOrder[j]).posY
							+ ((Sprite) drawOrder[j]).height;
				}
				else if (drawOrder[j] instanceof Coin) {
					bottomB = ((Coin) drawOrder[j]).y + 28;
				} else if (drawOrder[j] == null) {
					bottomB = 9999;
				}
				if (bottomA > bottomB) {
					Object swap = null;
					swap = drawOrder[j - 1];
					drawOrder[j - 1] = drawOrder[j];
					drawOrder[j] = swap;
				}
			}

		}
		// Drawing in ascending bottom order puts things lower on the screen in front.
		for (int idx = 0; idx < total; idx++) {
			if (drawOrder[idx] == null) {
				continue;
			}
			if (drawOrder[idx] instanceof Coin) {
				Coin pickup;
				// A trigger is drawn as a 29 by 29 box when it is in the player's area and on
				// screen; its column is breakFrame.
				if (((pickup = (Coin) drawOrder[idx]).rank == player.rank
						&& pickup.x + 29 - scrollX >= 0 && pickup.x
						- scrollX <= 176 && pickup.y + 29 - scrollY >= 0 && pickup.y
						- scrollY <= 205
						- panelImage.getHeight())) {
					DrawHelper.drawImageClipped(graphics, pickup.x - scrollX,
							pickup.y - scrollY, 29, 29, box0Image, 29
							* pickup.breakFrame, 0);
				}
			} else if (drawOrder[idx] instanceof Sprite) {
				// update() below runs for every sprite in the array, the player and sprites of
				// other areas or off screen included, before the visibility test, so each is
				// updated once per painted frame.
				Sprite enemy;
				(enemy = (Sprite) drawOrder[idx]).update();
				// Only sprites of the player's area overlapping the view above the panel are
				// drawn.
				if (enemy.rank == player.rank
						&& enemy.posX + enemy.width - scrollX >= 0
						&& enemy.posX - scrollX <= 176
						&& enemy.posY + enemy.height - scrollY >= 0
						&& enemy.posY - scrollY <= 205
								- panelImage.getHeight()) {
					// The exit animation is drawn at the exit piece's depth once that piece is on
					// frame 1.
					if (enemy.kind == 16 && enemy.sequenceIndex == 1) {
						drawFragmentRise(graphics);
					}
					// The player is the only kind 0 sprite the init methods build; his shot is
					// drawn at his depth.
					if (enemy.kind == 0) {
						drawPlayerShot(graphics);
					}
					// Each visible kind 9 sprite draws all enemy shots.
					if (enemy.kind == 9) {
						drawEnemyShots(graphics);
					}
					// deathTimer below 3 still shows the sprite; from 1 the 27 by 54 death frame
					// deathTimer - 1 is drawn over it, centred and bottom-aligned, so timers 1 and
					// 2 show both and 3 to 5 only the death frames.
					if (enemy.deathTimer < 3) {
						enemy.render(graphics, scrollX, scrollY);
					}
					if (enemy.deathTimer - 1 >= 0) {
						DrawHelper.drawImageClipped(
								graphics,
								(enemy.posX + (enemy.width - 27) / 2)
										- scrollX,
								(enemy.posY + enemy.height - 54)
										- scrollY,
								27,
								54,
								deadImage,
								27
									* (enemy.deathTimer - 1), 0);
					}
				}
			}
		}

	}

	/**
	 * Advances the break animation of hit triggers; once it has finished the
	 * trigger is removed and a flame is spawned in its place.
	 */
	private void breakTriggers() {
		// Runs before updateBaguas in updateFrame, so a break that updateBaguas starts this frame
		// by setting breakFrame to 1 first advances on the next frame.
		for (int i = 0; i < triggers.length; i++) {
			if (triggers[i] != null && triggers[i].breakFrame > 0) {
				triggers[i].breakFrame++;
				// breakFrame 0 means intact. updateBaguas moves it to 1, and frames 1 to 3 are
				// drawn before the slot is cleared here.
				if (triggers[i].breakFrame >= 4) {
					Coin particle;
					(particle = new Coin()).kind = randomTriggerDrop();
					// The drop lands 2 pixels right of the box and 11 below its top, (y + 26) -
					// 15, in the trigger's area; randomTriggerDrop gives kind 0, 1 or 2 with equal
					// odds.
					particle.x = triggers[i].x + 2;
					particle.y = (triggers[i].y + 26) - 15;
					particle.rank = triggers[i].rank;
					pickups.addElement(particle);
					triggers[i] = null;
				}
			}
		}

	}

	/**
	 * Draws the player's children that are on screen; on a tile of kind 17
	 * over ground 2 only the upper 18 pixels are drawn.
	 */
	private void drawBaguas(Graphics graphics) {
		// Draws each placed child of the player's area that overlaps the view.
		for (int i = 0; i < player.children.length; i++) {
			if (player.children[i] != null
					&& player.children[i].rank == player.rank
					&& player.children[i].x + 25 - scrollX >= 0
					&& player.children[i].x - scrollX <= 176
					&& player.children[i].y + 25- scrollY >= 0
					&& player.children[i].y - scrollY <= 205
							- panelImage.getHeight()) {
				// The test point is 12 pixels right and 20 down inside the 25-pixel child; on
				// object value 17 over ground value 2 the bottom 7 rows are cut off.
				if (player.children[i].objectLayer[(player.children[i].y
						+ 20)
						/ GameData.tileHeight][(player.children[i].x
						+ 12)
						/ GameData.tileWidth] == 17
						&& player.children[i].groundLayer[(player.children[i].y + 20)
								/ GameData.tileHeight][(player.children[i].x + 12)
								/ GameData.tileWidth] == 2) {
					// The column is the child's frame, 0 to 7, so frames run from x 0 to 175.
					DrawHelper.drawImageClipped(graphics, player.children[i].x
							- scrollX, player.children[i].y
							- scrollY, 25, 18, baguaImage, 25
							* player.children[i].frame, 0);
				} else {
					DrawHelper.drawImageClipped(graphics, player.children[i].x
							- scrollX, player.children[i].y
							- scrollY, 25, 25, baguaImage, 25
							* player.children[i].frame, 0);
				}
			}
		}

	}

	/**
	 * Draws the overlay of the player's children that are touching something,
	 * shortened on the same tiles as in drawBaguas.
	 */
	private void drawBaguaBursts(Graphics graphics) {
		// Only children that touched a trigger or an enemy during the last updateBaguas get the
		// overlay.
		for (int i = 0; i < player.children.length; i++) {
			if (player.children[i] != null
					&& player.children[i].touching
					&& player.children[i].rank == player.rank
					&& player.children[i].x + 25 - scrollX >= 0
					&& player.children[i].x - scrollX <= 176
					&& player.children[i].y + 25- scrollY >= 0
					&& player.children[i].y - scrollY <= 205
							- panelImage.getHeight()) {
				if (player.children[i].objectLayer[(player.children[i].y
						+ 20)
						/ GameData.tileHeight][(player.children[i].x
						+ 12)
						/ GameData.tileWidth] == 17
						&& player.children[i].groundLayer[(player.children[i].y + 20)
								/ GameData.tileHeight][(player.children[i].x + 12)
								/ GameData.tileWidth] == 2) {
					// The 57-pixel overlay is bottom-aligned with the child, from y + 25 - 57 = y
					// - 32; on the short tiles only its top 50 rows are drawn.
					DrawHelper.drawImageClipped(graphics, player.children[i].x
							- scrollX, (player.children[i].y
							+ 25)
							- 57
							- scrollY, 25, 50, bottomImage,
							25 * player.children[i].frame, 0);
				} else {
					DrawHelper.drawImageClipped(graphics, player.children[i].x
							- scrollX, (player.children[i].y
							+ 25)
							- 57
							- scrollY, 25, 57, bottomImage,
							25 * player.children[i].frame, 0);
				}
			}
		}

	}

	/**
	 * Updates the player's children: a child touching a trigger wears it down
	 * and is used up once the trigger breaks; otherwise it damages the enemies
	 * it overlaps, animates, and expires after effectDuration ticks.
	 */
	private void updateBaguas() {
		// Each placed child first wears down at most one trigger, then, if it survived, damages
		// overlapping enemies, animates and ages.
		for (int k = 0; k < player.children.length; k++) {
			if (player.children[k] == null) {
				continue;
			}
			// Cleared every tick, so drawBaguaBursts only shows current contacts.
			player.children[k].touching = false;
			for (int i = 0; i < triggers.length; i++) {
				// A trigger's hit box is 10 wide from x + 5 and 15 tall from y + 14; the test
				// skips it unless the child's 25-pixel box overlaps that strip in the player's
				// area.
				if (triggers[i] == null
						|| triggers[i].rank != player.rank
						|| player.children[k].x + 25 <= triggers[i].x + 5
						|| player.children[k].x >= triggers[i].x + 5 + 10
						|| player.children[k].y + 25 <= triggers[i].y + 14
						|| player.children[k].y >= triggers[i].y + 14 + 15) {
					continue;
				}
				player.children[k].touching = true;
				// Each frame of contact adds one hit; on the eleventh, hits passes 10, breakFrame
				// goes to 1 and the child is used up.
				triggers[i].hits++;
				if (triggers[i].hits > 10) {
					triggers[i].breakFrame++;
					player.children[k] = null;
					// baguaCount is decremented each time a child slot is cleared, both here and on
					// expiry below.
					player.baguaCount--;
				}
				// Only the first trigger a child touches is counted per frame.
				break;
			}

			// A child used up on a trigger does not also hit enemies this frame.
			if (player.children[k] != null) {
				for (int l = 0; l < livingEnemies.size(); l++) {
					Sprite enemy = (Sprite) livingEnemies.elementAt(l);
					if (enemy.rank == player.rank
							&& enemy.overlapsRect(player.children[k].x,
									player.children[k].y, 25, 25)) {
						player.children[k].touching = true;
						// nextInt() can be negative, so the spread runs both ways. For example,
						// attack 20 gives damage from 11 to 29. attack must be at least
						// 2, or the remainder divides by zero.
						enemy.takeDamage(player.attack
								+ (random.nextInt() % (player.attack >> 1)));
						// An enemy whose deathTimer is 0 after the hit moves to the dying list and
						// is then skipped by shots and AI.
						if (enemy.deathTimer == 0) {
							dyingEnemies.addElement(enemy);
							livingEnemies.removeElementAt(l);
							l--;
						}
					}
				}

				// frame wraps within 0 to 7, while age keeps counting up to effectDuration.
				player.children[k].frame++;
				player.children[k].frame %= 8;
				player.children[k].age++;
				// frame cycles 0 to 7 (source x up to 175), while age only grows until it reaches
				// effectDuration.
				if (player.children[k].age >= player.effectDuration) {
					player.children[k] = null;
					player.baguaCount--;
				}
			}
		}

	}

    /**
     * Draws the pickups of the player's area that overlap the view, each as an icon chosen by
     * kind; kind 10 has no case here and is shown by the exit animation.
     */
    private void drawPickups(Graphics graphics) {
        for (int i = 0; i < pickups.size(); i++) {
            Coin pickup = (Coin) pickups.elementAt(i);
            // only pickups in the player's room and inside the visible area above the panel
            if (pickup.rank == player.rank && pickup.x + 25 - scrollX >= 0 && pickup.x - scrollX <= 176
                    && pickup.y + 25 - scrollY >= 0 && pickup.y - scrollY <= 205 - panelImage.getHeight()) {
                switch (pickup.kind) {
                    case 0:
                        // Kinds 0 to 2 come from itemIcons[0] at x 25, 0 and 50.
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 25, 0);
                        break;
                    case 1:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 0, 0);
                        break;
                    case 2:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 50, 0);
                        break;
                    case 3:
                        // Kinds 3 to 7 come from itemIcons[1] at x 0 to 100 in 25-pixel steps.
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 0, 0);
                        break;
                    case 4:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 25, 0);
                        break;
                    case 5:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 50, 0);
                        break;
                    case 6:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 75, 0);
                        break;
                    case 7:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 100, 0);
                        break;
                    case 8:
                        // Kind 8 is 17 pixels tall, from the x 0 column of extraImage.
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 17, extraImage, 0, 0);
                        break;
                    case 9:
                        DrawHelper.drawImageClipped(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, coinImage2, 50, 6);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Removes each pickup of the player's area that he overlaps and applies its effect; most
     * changes are also copied into matching GameData fields.
     */
    private void collectPickups() {
        for (int i = 0; i < pickups.size(); i++) {
            Coin pickup = (Coin) pickups.elementAt(i);
            int collected = 0;
            // Kind 8 uses a small 5 by 7 box 10 pixels into its icon, so the player must reach its
            // middle.
            if (pickup.kind == 8) {
                if (pickup.rank == this.player.rank && this.player.overlapsRect(pickup.x + 10, pickup.y + 10, 5, 7)) {
                    collected = 1;
                }
            } else if (pickup.kind == 10) {
                // Kind 10 uses the 23 by 19 size of the exit piece.
                if (pickup.rank == this.player.rank && this.player.overlapsRect(pickup.x, pickup.y, 23, 19)) {
                    collected = 1;
                }
            } else if (pickup.rank == this.player.rank && this.player.overlapsRect(pickup.x, pickup.y, 25, 25)) {
                collected = 1;
            }
            if (collected != 0) {
                // Removing first and then i-- keeps the scan in step with the shortened vector.
                this.pickups.removeElementAt(i);
                i--;
                switch (pickup.kind) {
                    case 0:
                        // Raises the child capacity by one and regrows children to that size,
                        // copying the old slots so placed children survive; the new last slot is
                        // null.
                        this.player.maxBagua++;
                        GameData.maxBagua = this.player.maxBagua;
                        Bullet[] bullets = this.player.children;
                        this.player.children = new Bullet[this.player.maxBagua];
                        System.arraycopy(bullets, 0, this.player.children, 0, bullets.length);
                        break;
                    case 1:
                        // +10 attack also widens the child damage spread, which is attack / 2.
                        this.player.attack += 10;
                        GameData.attack = this.player.attack;
                        break;
                    case 2:
                        // +5 frames for both the tile effect and each placed child.
                        this.player.effectDuration += 5;
                        GameData.effectDuration = this.player.effectDuration;
                        break;
                    case 3:
                        // One more shot for key 13.
                        this.player.stocks[0]++;
                        GameData.shots = this.player.stocks[0];
                        break;
                    case 4:
                        // One more shield for key 14.
                        this.player.stocks[2]++;
                        GameData.shields = this.player.stocks[2];
                        break;
                    case 5:
                        // +300 frames shows as +30 on the HUD, which divides by 10.
                        this.timeLeft += 300;
                        break;
                    case 6:
                        // Heals a fifth of maxHealth: 24 for a maxHealth of 120.
                        this.player.heal(this.player.maxHealth / 5);
                        break;
                    case 7:
                        // One more tile effect for key 100.
                        this.player.stocks[1]++;
                        GameData.props = this.player.stocks[1];
                        break;
                    case 8:
                        // bonusStep 0 starts the rising number in drawScore.
                        this.player.bonusStep = 0;
                        // The bonus scales with the level. At levelIndex 2 it is 30 points, and
                        // updatePlayerLevel runs straight after, so the bonus can raise the player's
                        // level.
                        this.bonusPoints = (GameData.level + 1) * 10;
                        GameData.score += this.bonusPoints;
                        updatePlayerLevel();
                        break;
                    case 9:
                        // With the key the HUD shows its banner and updateExit can open the exit.
                        this.player.hasKey = true;
                        break;
                    case 10:
                        // Ends the level: the next frame's advanceFragmentRise turns -2 into
                        // countdown -1.
                        this.exitState = -2;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void drawCoins(Graphics graphics) {
        // Tokens of the player's area that overlap the view, drawn with column state: 0 before
        // being touched and 1 after.
        for (int i = 0; i < enemyFrames.length; i++) {
            if (enemyFrames[i] != null && enemyFrames[i].rank == player.rank && enemyFrames[i].x + 25 - scrollX >= 0
                    && enemyFrames[i].x - scrollX <= 176
                    && enemyFrames[i].y + 25 - scrollY >= 0 && enemyFrames[i].y - scrollY <= 205 - panelImage.getHeight()) {
                // the frame in the sheet follows the coin's state
                DrawHelper.drawImageClipped(graphics, enemyFrames[i].x - scrollX, enemyFrames[i].y - scrollY, 25, 25, coinImage,
                        25 * enemyFrames[i].state, 0);
            }
        }
    }

    private void spawnFromTokens() {
        for (int i = 0; i < this.enemyFrames.length; i++) {
            // A token fires once: only state 0 passes, and it is set to 1 at once.
            if (this.enemyFrames[i] != null && this.enemyFrames[i].rank == player.rank && this.enemyFrames[i].state == 0
                    && player.overlapsRect(this.enemyFrames[i].x, this.enemyFrames[i].y, 25, 25)) {
                this.enemyFrames[i].state = 1;
                if (!player.shielded) {
                    // Unless shielded, actionStep 0 starts an action on the player; handleKeyPress
                    // ignores direction keys until actionStep is -1 again.
                    player.actionStep = 0;
                }
                byte drop;
                // coinDropKind always gives 8, so each token drops one bonus pickup 5 pixels below
                // its top.
                if ((drop = coinDropKind()) != -1) {
                    Coin pickup = new Coin();
                    pickup.kind = drop;
                    pickup.x = this.enemyFrames[i].x;
                    pickup.y = this.enemyFrames[i].y + 5;
                    pickup.rank = this.enemyFrames[i].rank;
                    pickups.addElement(pickup);
                }
            }
        }
    }

    private byte randomEnemyDrop() {
        int roll;
        byte kind;
        // >>> 1 clears the sign bit, so the roll is 0 to 199: each 20-wide band below 100 gives
        // kinds 3 to 7, 10% each, and rolls of 100 or more give -1, no drop.
        if ((roll = (random.nextInt() >>> 1) % 200) < 20) {
            kind = 3;
        } else if (roll >= 20 && roll < 40) {
            kind = 4;
        } else if (roll >= 40 && roll < 60) {
            kind = 5;
        } else if (roll >= 60 && roll < 80) {
            kind = 6;
        } else if (roll >= 80 && roll < 100) {
            kind = 7;
        } else {
            kind = -1;
        }
        return kind;
    }

    /**
     * Kind of every token drop: always 8, the bonus pickup.
     */
    private byte coinDropKind() {
        return 8;
    }

    private byte randomTriggerDrop() {
        byte kind = 0;
        int roll;
        // Roll 0 to 89 in three equal bands for kinds 0, 1 and 2; the initial 0 is only a default,
        // since every roll falls in a band.
        if ((roll = (random.nextInt() >>> 1) % 90) < 30) {
            kind = 0;
        } else if (roll >= 30 && roll < 60) {
            kind = 1;
        } else if (roll >= 60 && roll < 90) {
            kind = 2;
        }
        return kind;
    }

    /**
     * Runs one frame of game logic after drawing, in an order that the later steps rely on.
     */
    private void updateFrame() {
        // Hazard damage is applied first.
        checkHazards();
        // The exit animation steps before pickups are collected, so a kind 10 taken this frame
        // ends the level on the next one.
        advanceFragmentRise();
        // Tokens are checked before the player's effects move.
        spawnFromTokens();
        updateProp();
        // breakTriggers runs before updateBaguas, so a break started this frame animates from the
        // next.
        breakTriggers();
        movePlayerShot();
        // Children damage enemies after the shot has.
        updateBaguas();
        updateShots();
        // Drops created by updateEnemies below can be collected from the next frame on.
        collectPickups();
        updateEnemies();
        // changeRoom runs after all movement; a door that fires stops updates until the curtain
        // finishes.
        changeRoom();
        // updateExit runs last: it advances the timer and may open the exit.
        updateExit();
    }

    private void updateExit() {
        // wanderTick cycles 0 to 29 for updateEnemies.
        this.wanderTick++;
        this.wanderTick %= 30;
        // timeLeft counts frames down from levelTimes * 10, and a kind 5 pickup adds 300. At zero
        // it stays clamped and countdown drops to 1.
        this.timeLeft--;
        if (this.timeLeft < 0) {
            this.timeLeft = 0;
            this.countdown = 1;
        }
        // A player deathTimer of 6 or more also ends play with countdown 1.
        if (this.player.deathTimer >= 6) {
            this.countdown = 1;
        }
        // Only area 0 holds the exit.
        if (this.player.rank != 0) {
            return;
        }
        switch (GameData.level) {
            case 0:
                // Opens when the player holds the key, his box lies within half a tile either side
                // of tile (8,4)'s column, and posY + 33 equals the row line plus 1, that is posY
                // exactly 32 above row 4's top.
                if (this.player.hasKey && this.player.posX >= (8 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (9 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (4 * GameData.tileHeight) + 1) {
                    // Sets the exit piece to frame 1 on every frame the player stands there.
                    this.enemies[0].setFrame(1);
                    // The animation starts only from -1, so standing on the spot again does not
                    // restart it.
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.player.hasKey && this.player.posX >= (19 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (20 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (10 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (this.player.hasKey && this.player.posX >= (3 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (4 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (5 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (this.player.hasKey && this.player.posX >= (2 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (3 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (11 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (this.player.hasKey && this.player.posX >= (6 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (7 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (2 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void checkHazards() {
        // Only area 10, level 4's second map, has hazards: any of four points, 4 pixels in from
        // each side at posY + 33 and at posY + height, on blockMap value 2.
        if (this.player.rank == 10 && (this.player.blockMap[(this.player.posY + 33) / GameData.tileHeight][(this.player.posX + 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + 33) / GameData.tileHeight][(this.player.posX + this.player.width - 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + this.player.height) / GameData.tileHeight][(this.player.posX + 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + this.player.height) / GameData.tileHeight][(this.player.posX + this.player.width - 4) / GameData.tileWidth] == 2)) {
            // receiveHit(20) is called on each frame of contact.
            this.player.receiveHit(20);
        }
    }

    private void awardScore(Sprite sprite) {
        int points;
        // Coin-type sprites, kind 9, are worth (level + 1) * 100; other kinds 50 + 50 * kind, so
        // kind 1 gives 100 and kind 5 gives 300.
        if (sprite.kind == 9) {
            points = (GameData.level + 1) * 100;
        } else {
            points = 50 + (sprite.kind * 50);
        }
        // The signed remainder moves the award by less than half either way: 100 gives 51 to 149.
        // For the kinds that reach here points is at least 100, so the divisor is never zero.
        GameData.score += points + (this.random.nextInt() % (points >> 1));
    }

    private void updatePlayerLevel() {
        // Maps the total score to a level by bands whose width grows by 100 each step: 200, 500,
        // 900, 1400 and so on up to 23000 for level 20. Scores below 200 change nothing; 520 gives
        // level 2.
        if (GameData.score >= 200 && GameData.score < 500) {
            // Acting only on a change means the effect and health reset happen once per band, even
            // when the score jumps several bands at once.
            if (this.player.level != 1) {
                this.player.level = 1;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                // initHealthByLevel runs after level is set, so it sees the new level.
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 500 && GameData.score < 900) {
            if (this.player.level != 2) {
                this.player.level = 2;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 900 && GameData.score < 1400) {
            if (this.player.level != 3) {
                this.player.level = 3;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 1400 && GameData.score < 2000) {
            if (this.player.level != 4) {
                this.player.level = 4;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 2000 && GameData.score < 2700) {
            if (this.player.level != 5) {
                this.player.level = 5;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 2700 && GameData.score < 3500) {
            if (this.player.level != 6) {
                this.player.level = 6;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 3500 && GameData.score < 4400) {
            if (this.player.level != 7) {
                this.player.level = 7;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 4400 && GameData.score < 5400) {
            if (this.player.level != 8) {
                this.player.level = 8;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 5400 && GameData.score < 6500) {
            if (this.player.level != 9) {
                this.player.level = 9;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 6500 && GameData.score < 7700) {
            if (this.player.level != 10) {
                this.player.level = 10;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 7700 && GameData.score < 9000) {
            if (this.player.level != 11) {
                this.player.level = 11;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 9000 && GameData.score < 10400) {
            if (this.player.level != 12) {
                this.player.level = 12;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 10400 && GameData.score < 11900) {
            if (this.player.level != 13) {
                this.player.level = 13;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 11900 && GameData.score < 13500) {
            if (this.player.level != 14) {
                this.player.level = 14;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 13500 && GameData.score < 15200) {
            if (this.player.level != 15) {
                this.player.level = 15;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 15200 && GameData.score < 17000) {
            if (this.player.level != 16) {
                this.player.level = 16;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 17000 && GameData.score < 18900) {
            if (this.player.level != 17) {
                this.player.level = 17;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 18900 && GameData.score < 20900) {
            if (this.player.level != 18) {
                this.player.level = 18;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 20900 && GameData.score < 23000) {
            if (this.player.level != 19) {
                this.player.level = 19;
                GameData.heroLevel = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 23000 && GameData.score < 99999 && this.player.level != 20) {
            this.player.level = 20;
            GameData.heroLevel = this.player.level;
            this.player.stepDelay = 0;
            this.player.initHealthByLevel();
        }
    }

    private void updateEnemies() {
        int i = 0;
        // First pass: enemies whose death count has reached 6 are removed, scored and may leave a
        // drop.
        while (this.dyingEnemies.size() > i) {
            Sprite dead = (Sprite) this.dyingEnemies.elementAt(i);
            if (dead.deathTimer >= 6) {
                this.dyingEnemies.removeElementAt(i);
                // i-- pairs with the i++ at the bottom, so the element that shifts into slot i is
                // not skipped.
                i--;
                awardScore(dead);
                // updatePlayerLevel follows each award, so the level tracks the score at once.
                updatePlayerLevel();
                byte drop = randomEnemyDrop();
                // A key carrier always drops kind 9, overriding the roll.
                if (dead.hasKey) {
                    drop = 9;
                }
                if (drop != -1) {
                    Coin pickup = new Coin();
                    pickup.kind = drop;
                    // findSnapPosition places the drop on the tile under the enemy; when no tile
                    // rule matches it returns (0, 0) and the drop is placed there.
                    int[] pos = findSnapPosition(dead);
                    pickup.rank = dead.rank;
                    pickup.x = pos[0];
                    pickup.y = pos[1];
                    this.pickups.addElement(pickup);
                }
            }
            i++;
        }
        int index = 0;
        while (this.livingEnemies.size() > index) {
            Sprite enemy = (Sprite) this.livingEnemies.elementAt(index);
            // Second pass: only idle enemies act, those with no rest, no action running and not
            // held by the tile effect.
            if (enemy.restTimer == -1 && enemy.actionStep == -1 && !enemy.held) {
                // Near the player, in his area and while he is not shielded, the enemy starts an
                // attack.
                if (enemy.rank == this.player.rank && enemy.isNear(this.player) && !this.player.shielded) {
                    enemy.startAttackToward(this.player);
                    // The test reads kind != 9 && animStep == 2: coin-type sprites never deal
                    // contact damage.
                    if (!(enemy.kind == 9 || enemy.animStep != 2)) {
                        this.player.takeDamage(enemy.attack);
                    }
                }
                // In sight, the enemy turns toward the player; a kind 9 sprite on animStep 1 also
                // fires a shot carrying its attack as damage.
                if (enemy.rank == this.player.rank && enemy.isInSight(this.player) && !this.player.shielded) {
                    enemy.turnToward(this.player);
                    if (enemy.kind == 9 && enemy.animStep == 1) {
                        World item = new World(enemy);
                        item.rank = enemy.rank;
                        item.damage = enemy.attack;
                        item.direction = enemy.pendingFacing;
                        // Shot start by heading: up at (x + 3, y - 18), down at (x + 3, y + 10),
                        // left at (x - 10, y + 1) and right at (x + 17, y + 1).
                        switch (enemy.pendingFacing) {
                            case 1:
                                item.x = enemy.posX + 3;
                                item.y = enemy.posY - 18;
                                break;
                            case 2:
                                item.x = enemy.posX + 3;
                                item.y = enemy.posY + 10;
                                break;
                            case 3:
                                item.x = (enemy.posX - 18) + 8;
                                item.y = (enemy.posY + 10) - 9;
                                break;
                            case 4:
                                item.x = (enemy.posX + 25) - 8;
                                item.y = (enemy.posY + 10) - 9;
                                break;
                            default:
                                break;
                        }
                        this.enemyShots.addElement(item);
                    }
                } else if (this.wanderTick == 0) {
                    // Otherwise, once every 30 frames, a new random direction is chosen.
                    enemy.pickRandomDirection();
                }
                // Every idle enemy moves, whichever branch ran above.
                enemy.updateMovement();
            }
            index++;
        }
    }

    private void spawnProjectile() {
        // Called only by key 13 when no shot exists; resets the player's animStep and starts a
        // flying shot (state 1) heading the way he faces.
        this.player.animStep = 0;
        this.player.world = new World(this.player);
        this.player.world.direction = this.player.facing;
        this.player.world.state = 1;
        switch (this.player.world.direction) {
            case 1:
                // Up starts at the player's position, down 15 pixels lower, and left and right 20
                // pixels to the side and 10 down; any other facing leaves World's own position.
                this.player.world.x = this.player.posX;
                this.player.world.y = this.player.posY;
                return;
            case 2:
                this.player.world.x = this.player.posX;
                this.player.world.y = (this.player.posY + 25) - 10;
                return;
            case 3:
                this.player.world.x = this.player.posX - 20;
                this.player.world.y = this.player.posY + 10;
                return;
            case 4:
                this.player.world.x = this.player.posX + 20;
                this.player.world.y = this.player.posY + 10;
                return;
            default:
                return;
        }
    }

    private boolean tryAttachToTile() {
        // The tested point is the player's centre x at posY + 32, turned into a row and a column.
        int row = (this.player.posY + 32) / GameData.tileHeight;
        int col = (this.player.posX + (this.player.width / 2)) / GameData.tileWidth;
        // Rules are tried in order and the first match makes the effect: tileIds 17 with the point
        // in the row's top 17 pixels sits 8 above the row line, and tileIds 18 in the top 10 sits
        // 15 above. A point 5 pixels into a tileIds 17 row gives frameY = row line - 8.
        if (this.player.tileIds[row][col] == 17 && (this.player.posY + 32) % GameData.tileHeight < 17) {
            this.player.brain = new Brain(this.player);
            this.player.brain.frameX = col * GameData.tileWidth;
            this.player.brain.frameY = (row * GameData.tileHeight) - 8;
            this.player.brain.frameCount = 0;
            return true;
        } else if (this.player.tileIds[row][col] == 18 && (this.player.posY + 32) % GameData.tileHeight < 10) {
            this.player.brain = new Brain(this.player);
            this.player.brain.frameX = col * GameData.tileWidth;
            this.player.brain.frameY = (row * GameData.tileHeight) - 15;
            this.player.brain.frameCount = 0;
            return true;
        } else if (this.player.tileFlags[row][col] == 1 && (this.player.posY + 32) % GameData.tileHeight >= 17) {
            // tileFlags 1 from 17 pixels down, and 6 from 10 down, place it 17 below the row line.
            this.player.brain = new Brain(this.player);
            this.player.brain.frameX = col * GameData.tileWidth;
            this.player.brain.frameY = (row * GameData.tileHeight) + 17;
            this.player.brain.frameCount = 0;
            return true;
        } else if (this.player.tileFlags[row][col] == 6 && (this.player.posY + 32) % GameData.tileHeight >= 10) {
            this.player.brain = new Brain(this.player);
            this.player.brain.frameX = col * GameData.tileWidth;
            this.player.brain.frameY = (row * GameData.tileHeight) + 17;
            this.player.brain.frameCount = 0;
            return true;
        } else if (this.player.tileFlags[row][col] != 2 || (this.player.posY + 32) % GameData.tileHeight < 10) {
            // No rule matched: no effect is made, and handleActionKey keeps the stock.
            return false;
        } else {
            // tileFlags 2 from 10 pixels down places it 10 below the row line.
            this.player.brain = new Brain(this.player);
            this.player.brain.frameX = col * GameData.tileWidth;
            this.player.brain.frameY = (row * GameData.tileHeight) + 10;
            this.player.brain.frameCount = 0;
            return true;
        }
    }

    /**
     * 根据角色脚下的图块计算吸附坐标，没有匹配的图块时返回 {0, 0}
     */
    private int[] findSnapPosition(Sprite sprite) {
        // Foot offset per kind: 37, 38, 40, 41 and 46 for kinds 1 to 5 and 19 for kind 9; other
        // kinds use 0, the sprite's top.
        int blockHeight = 0;
        //==角色判断==
        if (sprite.kind == 1) {
            blockHeight = 37;
        } else if (sprite.kind == 2) {
            blockHeight = 38;
        } else if (sprite.kind == 3) {
            blockHeight = 40;
        } else if (sprite.kind == 4) {
            blockHeight = 41;
        } else if (sprite.kind == 5) {
            blockHeight = 46;
        } else if (sprite.kind == 9) {
            blockHeight = 19;
        }

        int[] t = new int[2];

        // tx is the row and ty the column, from the sprite's centre x and posY plus the offset.
        int tx = (sprite.posY + blockHeight) / GameData.BLOCK_HEIGHT;
        int ty = (sprite.posX + sprite.width / 2) / GameData.BLOCK_WIDTH;

        // The same rules, offsets and order as tryAttachToTile.
        if (sprite.tileIds[tx][ty] == 17 && ((sprite.posY + blockHeight) % GameData.BLOCK_HEIGHT < 17)) {
            t[0] = ty * GameData.BLOCK_WIDTH;
            t[1] = tx * GameData.BLOCK_HEIGHT - 8;
            return t;
        }
        if (sprite.tileIds[tx][ty] == 18 && ((sprite.posY + blockHeight) % GameData.BLOCK_HEIGHT < 10)) {
            t[0] = ty * GameData.BLOCK_WIDTH;
            t[1] = tx * GameData.BLOCK_HEIGHT - 15;
            return t;
        }
        if (sprite.tileFlags[tx][ty] == 1 && ((sprite.posY + blockHeight) % GameData.BLOCK_HEIGHT >= 17)) {
            t[0] = ty * GameData.BLOCK_WIDTH;
            t[1] = tx * GameData.BLOCK_HEIGHT + 17;
            return t;
        }
        if (sprite.tileFlags[tx][ty] == 6 && ((sprite.posY + blockHeight) % GameData.BLOCK_HEIGHT >= 10)) {
            t[0] = ty * GameData.BLOCK_WIDTH;
            t[1] = tx * GameData.BLOCK_HEIGHT + 17;
            return t;
        }
        if (sprite.tileFlags[tx][ty] == 2 && ((sprite.posY + blockHeight) % GameData.BLOCK_HEIGHT >= 10)) {
            t[0] = ty * GameData.BLOCK_WIDTH;
            t[1] = tx * GameData.BLOCK_HEIGHT + 10;
            return t;
        } else {
            // (0, 0) when nothing matches.
            t[0] = t[1] = 0;
            return t;
        }
    }

    /**
     * 在玩家脚下的图块处放入一个子对象（占用第一个空位），成功返回 true
     */
    private boolean placeBagua()
    {
        int dh = 0;

        // Samples the player's centre x at posY + 34, two pixels lower than tryAttachToTile.
        int tx = (player.posY + 34) / GameData.BLOCK_HEIGHT;
        int ty = (player.posX + player.width / 2) / GameData.BLOCK_WIDTH;

        // tileIds 17 over tileFlags 2 splits at 12 pixels into the row: below 12 the child sits 8
        // above the row line, above 12 it sits 12 below. At exactly 12 neither branch runs, and
        // the tileFlags 2 rule at the end places it 10 below.
        if (player.tileIds[tx][ty] == 17)
        {
            if (player.tileFlags[tx][ty] == 2)
            {
                if ((player.posY + 34) % GameData.BLOCK_HEIGHT > 12)
                {
                    // Each placement takes the first empty child slot; when none is empty the loop
                    // ends, the later rules find no slot either, and false is returned.
                    for (int i = 0; i < player.children.length; i++)
                    {
                        if (player.children[i] == null)
                        {
                            player.children[i] = new Bullet(player);
                            player.children[i].x = ty * GameData.BLOCK_WIDTH;
                            player.children[i].y = tx * GameData.BLOCK_HEIGHT + 12;
                            player.children[i].velocityX = 0;
                            player.children[i].velocityY = 0;
                            return true;
                        }
                    }
                }
                else if ((player.posY + 34) % GameData.BLOCK_HEIGHT < 12)
                {
                    for (int i = 0; i < player.children.length; i++)
                    {
                        if (player.children[i] == null)
                        {
                            player.children[i] = new Bullet(player);
                            player.children[i].x = ty * GameData.BLOCK_WIDTH;
                            player.children[i].y = tx * GameData.BLOCK_HEIGHT - 8;
                            player.children[i].velocityX = 0;
                            player.children[i].velocityY = 0;
                            return true;
                        }
                    }
                }
            }
            else if ((player.posY + 34) % GameData.BLOCK_HEIGHT < 17)
            {
                // tileIds 17 on other flags: only a point in the row's top 17 pixels places a
                // child, 8 above the row line.
                for (int i = 0; i < player.children.length; i++)
                {
                    if (player.children[i] == null)
                    {
                        player.children[i] = new Bullet(player);
                        player.children[i].x = ty * GameData.BLOCK_WIDTH;
                        player.children[i].y = tx * GameData.BLOCK_HEIGHT - 8;
                        player.children[i].velocityX = 0;
                        player.children[i].velocityY = 0;
                        return true;
                    }
                }
            }
        }
        // tileIds 18 with the point in the top 10 pixels places it 15 above the row line.
        if (player.tileIds[tx][ty] == 18 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT < 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].x = ty * GameData.BLOCK_WIDTH;
                    player.children[i].y = tx * GameData.BLOCK_HEIGHT - 15;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        // tileFlags 1 from 17 pixels down places it 17 below the row line.
        if (player.tileFlags[tx][ty] == 1 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 17))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].x = ty * GameData.BLOCK_WIDTH;
                    player.children[i].y = tx * GameData.BLOCK_HEIGHT + 17;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        // tileFlags 6 from 10 pixels down also places it 17 below.
        if (player.tileFlags[tx][ty] == 6 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].x = ty * GameData.BLOCK_WIDTH;
                    player.children[i].y = tx * GameData.BLOCK_HEIGHT + 17;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        // tileFlags 2 from 10 pixels down places it 10 below.
        if (player.tileFlags[tx][ty] == 2 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].x = ty * GameData.BLOCK_WIDTH;
                    player.children[i].y = tx * GameData.BLOCK_HEIGHT + 10;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        // No rule matched or no slot was free; handleActionKey then leaves baguaCount unchanged.
        return false;
    }

     /**
     * 释放初始画面使用的图片
     */
    public final void releaseImages()
	{
    	// bloodImage, jiangshiImage and extraImage are not cleared by this method.
    	groundImage = null;
		// Call only once this object is no longer painted: the draw methods index itemIcons and
		// tileImages, which end up null here.
		panelImage = null;
		
		heroImage = null;
		baguaImage = null;
		box0Image = null;
		itemIcons[0] = null;
		itemIcons[1] = null;
		itemIcons[2] = null;
		rockImage = null;
		baozhaImage = null;
		deadImage = null;
		bombImage = null;
		arrowImage = null;
		digits = null;
		icons = null;
		fireImage = null;
		kulouImage = null;
		coinImage2 = null;
		huoImage = null;
		tileImages[0] = null;
		tileImages[1] = null;
		tileImages[2] = null;
		tileImages[3] = null;
		tileImages[4] = null;
		tileImages[5] = null;
		tileImages[6] = null;
		blood0Image = null;
		blood1Image = null;
		doorImage = null;
		extraFrameA = null;
		coinImage = null;
		backImage = null;
		guancaiImage = null;
		bottomImage = null;
		bonusImage = null;
		doorImage2 = null;
		qinyongImage = null;
	
		// The arrays themselves are dropped after their entries.
		tileImages = null;
		itemIcons = null;
	}

	 /*==================================================================================================================
	 *
	 *                                        加载初始画面
	 *
	 ==================================================================================================================*/
	private void loadBossImage()
	{
		// An exception from createImage is printed and swallowed, leaving boss and levelName unset
		// for drawTitle.
		try
		{   
			// 根据关卡加载图片
			switch (GameData.level)//关卡选择数
			{
				case 0:
					jiangshiImage = Image.createImage("/main_jiangshi.png");
					// The last argument is the kind. Kinds 1 to 5 match the enemy kinds built in
					// initLevelZero and the foot offsets in findSnapPosition. An x equal to minus the
					// width puts the boss's right edge at 0, just off the left side of the map.
					boss = new Sprite(jiangshiImage, 35, 47, 1);
					// Each boss's y plus its height is 185, here 96 + 42 + 47, so all five stand
					// on the same line of the title screen.
					boss.setPosition(-35, 96 + 42);
					// Shown by drawTitle in white.
					levelName = "Tomb 1st Floor";
					break;
				case 1:
					qinyongImage = Image.createImage("/main_qinyong.png");
					boss = new Sprite(qinyongImage, 61, 48, 2);
					boss.setPosition(-61, 95 + 42);
					levelName = "Tomb 2nd Floor";
					break;
				case 2:
					fireImage = Image.createImage("/main_fire.png");
					boss = new Sprite(fireImage, 45, 55, 3);
					boss.setPosition(-45, 88 + 42);
					levelName = "Tomb 3rd Floor";
					break;
				case 3:
					kulouImage = Image.createImage("/main_kulou.png");
					boss = new Sprite(kulouImage, 49, 51, 4);
					boss.setPosition(-49, 92 + 42);
					levelName = "Tomb 4th Floor";
					break;
				case 4:
					guancaiImage = Image.createImage("/main_guancai.png");
					boss = new Sprite(guancaiImage, 37, 55, 5);
					boss.setPosition(-37, 88 + 42);
					levelName = "Tomb 5th Floor";
					break;
				default:
					break;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

   private void loadNextImage()
    {
        // paint calls this once per title frame; each call loads the batch loadStep names.
        try
        {
            switch (loadStep)//步骤图片分批次
            {   
            	case 0: 
					groundImage = Image.createImage("/main_ground.png");
					break;
                case 1:
                    panelImage = Image.createImage("/main_dataBar.png");//数据栏
                    break;
                case 2:
                    bottomImage = Image.createImage("/main_xiaoguo.png");
                    bloodImage = Image.createImage("/main_blood.png");
                    break;
                case 3:
                    heroImage = Image.createImage("/main_player.png");//人物图片
                    break;
                case 4:
                    baguaImage = Image.createImage("/main_bagua.png");//八卦
                    break;
                case 5:
                    box0Image = Image.createImage("/main_box0.png");
                    break;
                case 6:
                    coinImage2 = Image.createImage("/main_guan.png");
                    break;
                case 7:
                    coinImage = Image.createImage("/main_hama.png");
                    break;
                case 8:
	                // 根据关卡加载图片
					if (GameData.level == 0){
						// Step 8 loads the image following the boss's in the list; level 4 loads
						// none here.
						qinyongImage = Image.createImage("/main_qinyong.png");
					}else if (GameData.level == 1){
						fireImage = Image.createImage("/main_fire.png");
					}else if (GameData.level == 2){
						kulouImage = Image.createImage("/main_kulou.png");
					}else if (GameData.level == 3){
						guancaiImage = Image.createImage("/main_guancai.png");
					}
					
                    break;
                case 9:
                     itemIcons[0] = Image.createImage("/main_items0.png");
                    break;
                case 10:
                    itemIcons[1] = Image.createImage("/main_items1.png");//道具
                    itemIcons[2] = Image.createImage("/main_items2.png");
                    break;
                case 11:
                    rockImage = Image.createImage("/main_rock.png");//岩
                    break;
                case 12:
                    baozhaImage = Image.createImage("/main_baozha.png");//爆炸
                    break;
                case 13:
                    deadImage = Image.createImage("/main_dead.png");//死
                    break;
                case 14:
                    bombImage = Image.createImage("/main_super0.png");
                    break;
                case 15:
                    arrowImage = Image.createImage("/main_super1.png");
                    break;
                case 16:
                    digits = Image.createImage("/main_numb.png");
                    icons = Image.createImage("/main_numb2.png");
                    break;
                case 17:
                    extraImage = Image.createImage("/main_lv.png");
                    break;
                case 18:
                    huoImage = Image.createImage("/main_huo.png");//火焰
                    break;
                case 19:
                    tileImages[0] = Image.createImage("/main_wall0.png");
                    break;
                case 20:
                    tileImages[1] = Image.createImage("/main_wall1.png");
                    break;
                case 21:
                    tileImages[2] = Image.createImage("/main_wall2.png");
                    break;
                case 22:
                    tileImages[3] = Image.createImage("/main_wall3.png");
                    break;
                case 23:
                    tileImages[4] = Image.createImage("/main_wall4.png");
                    break;
                case 24:
                    tileImages[5] = Image.createImage("/main_wall5.png");
                    break;
                case 25:
                    tileImages[6] = Image.createImage("/main_wall6.png");
                    break;
                case 26:
                    blood0Image = Image.createImage("/main_blood0.png");//血
                    break;
                case 27:
                    blood1Image = Image.createImage("/main_blood1.png");
                    break;
                case 28:
                    doorImage = Image.createImage("/main_keybox.png");
                    bonusImage = Image.createImage("/main_keykuang.png");//框架
                    doorImage2 = Image.createImage("/main_key.png");//键
                    break;
				case 29:
					extraFrameA = Image.createImage("/main_five.png");//五
					break;
				case 30:
					backImage = Image.createImage("/main_back.png");//背景
					break;   
                case 31:
                    //全部加载完毕，进入关卡
                    countdown = 0;
                    // After enterStage the title case is no longer reached, so loadStep stops at
                    // 32.
                    enterStage();
                    break;
                default:
                    break;
            }
            // Skipped when a batch throws, so that batch is tried again on the next frame.
            loadStep++;
        } 
        catch (Exception e) 
		{
			e.printStackTrace();
		} 
    }

    /*==================================================================================================================
	 *
	 *                                        各种关卡的划分
	 *
	 ==================================================================================================================*/
    private void enterStage()
    {
    	// Input is switched on here, at the end of loading.
    	GameCanvas.inputEnabled = true;
    	//==关卡选择
        switch (GameData.level)
        {
            case 0:
                initLevelZero();
                break;
            case 1:
                initLevelOne();
                break;
            case 2:
                initLevelTwo();
                break;
            case 3:
                initLevelThree();
                break;
            case 4:
                initLevelFour();
                break;
            default:
                break;
        }
    }

    private void initLevelZero()
    {
        //创建玩家
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        // Player at column 8 plus half his width plus 1, with posY 30 above row 20's top line.
        player.setPosition(8 * GameData.BLOCK_WIDTH + player.width / 2 + 1, 20 * GameData.BLOCK_HEIGHT - 30);//位置
        // facing 1 is the heading spawnProjectile and movePlayerShot treat as up.
        player.facing = 1;
        player.tileLayout = GameData.level0World0TileLayout();
        player.tileIds = GameData.level0World0TileIds();
        player.tileFlags = GameData.level0World0TileFlags();
        player.blockMap = GameData.level0World0BlockMap();
        player.setFrame(6);
        //摄像机对准玩家
        scrollX = player.posX - (176 - player.width) / 2;//水平偏移
        // The same centring and clamps as the door changes.
        if (scrollX + 176 > player.tileLayout[0].length * GameData.BLOCK_WIDTH)
            scrollX = player.tileLayout[0].length * GameData.BLOCK_WIDTH - 176;//越界
        if (scrollX < 0)
            scrollX = 0;
        scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;//竖直偏移
        if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.BLOCK_HEIGHT)
            scrollY = player.tileLayout.length * GameData.BLOCK_HEIGHT - (205 - panelImage.getHeight());
        if (scrollY < 0)
            scrollY = 0;

        //创建怪物-----------------------------------------------------------------------------------------
        Sprite temp = null;//临时变量
        byte[][] desc;
        // Map A fills area 0: each cell value 1 to 5 names a kind, and the sprite is centred in
        // the cell with its bottom on the cell's vertical middle.
        desc = GameData.getEnemyMapA();

         // 处理第一张分布图中的敌人
        for (int i = 0; i < desc.length; i++)
        {
            for (int j = 0; j < desc[0].length; j++)
            {
                temp = null;
                switch (desc[i][j])
                {
                    case 1:
                        temp = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 35) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 47);

                        break;
                    case 2:
                        temp = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 61) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 48);

                        break;
                    case 3:
                        temp = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 45) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    case 4:
                        temp = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 49) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 51);

                        break;
                    case 5:
                        temp = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 37) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    default:
                        break;
                }
                if (temp != null)
                {
                	// Each sprite carries its own area's four map arrays.
                	temp.rank = 0;
                    temp.tileLayout = GameData.level0World0TileLayout();//地图
                    temp.tileIds = GameData.level0World0TileIds();
                    temp.tileFlags = GameData.level0World0TileFlags();
                    temp.blockMap = GameData.level0World0BlockMap();
                    livingEnemies.addElement(temp);
                }
            }
        }

        // 处理第二张分布图中的敌人
        desc = GameData.getEnemyMapB();
        for (int i = 0; i < desc.length; i++)
        {
            for (int j = 0; j < desc[0].length; j++)
            {
                temp = null;
                switch (desc[i][j])
                {
                    case 1:
                        temp = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 35) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 47);

                        break;
                    case 2:
                        temp = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 61) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 48);

                        break;
                    case 3:
                        temp = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 45) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    case 4:
                        temp = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 49) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 51);

                        break;
                    case 5:
                        temp = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 37) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    default:
                        break;
                }
                if (temp != null)
                {
                	temp.rank = 2;
                    temp.tileLayout = GameData.level0World2TileLayout();
                    temp.tileIds = GameData.level0World2TileIds();
                    temp.tileFlags = GameData.level0World2TileFlags();
                    temp.blockMap = GameData.level0World2BlockMap();
                    // The sprite in cell (5,5) of map B carries the key and drops kind 9 when it
                    // dies.
                    if (i == 5 && j == 5)
                        temp.hasKey = true;
                    livingEnemies.addElement(temp);
                }
            }
        }


        /*===========按配置表放置角色=====================*/
        for (int i = 0; i < GameData.coinData.length; i++)
        {
            Sprite item = null;

            // Coin-type sprites, kind 9, from coinData rows of x, y, facing and area; they fire
            // shots in updateEnemies and score when killed.
            item = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
            item.setPosition(GameData.coinData[i][0], GameData.coinData[i][1]);//位置
            item.pendingFacing = (byte) GameData.coinData[i][2];
            item.rank = (byte) GameData.coinData[i][3];
            // Only areas 0 and 1 get map arrays here.
            if (item.rank == 0)
            {
                item.tileLayout = GameData.level0World0TileLayout();//地图
                item.tileIds = GameData.level0World0TileIds();
                item.tileFlags = GameData.level0World0TileFlags();
                item.blockMap = GameData.level0World0BlockMap();
            }
            else if (item.rank == 1)
            {
                item.tileLayout = GameData.level0World1TileLayout();
                item.tileIds = GameData.level0World1TileIds();
                item.tileFlags = GameData.level0World1TileFlags();
                item.blockMap = GameData.level0World1BlockMap();
            }
            item.applyPendingMove();
            // Coins share the livingEnemies vector with the enemies built above.
            livingEnemies.addElement(item);
        }

        // One trigger per row of triggerData.
        triggers = new Coin[GameData.triggerData.length];//触发
        for (int i = 0; i < GameData.triggerData.length; i++)
        {
            triggers[i] = new Coin();
            triggers[i].x = GameData.triggerData[i][0];
            triggers[i].y = GameData.triggerData[i][1];
            // Each triggerData row holds x, y and rank. The rank is cast to byte.
            triggers[i].rank = (byte) GameData.triggerData[i][2];
        }

        // One token per row of enemyFrameData.
        enemyFrames = new Coin[GameData.enemyFrameData.length];
        for (int i = 0; i < GameData.enemyFrameData.length; i++)
        {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.enemyFrameData[i][0];
            enemyFrames[i].y = GameData.enemyFrameData[i][1];
            // Each enemyFrameData row holds x, y, state and rank. Both state and rank are cast to
            // byte.
            enemyFrames[i].state = (byte) GameData.enemyFrameData[i][2];
            enemyFrames[i].rank = (byte) GameData.enemyFrameData[i][3];
        }

        // Eleven fixed pieces; index 0 is the exit piece at (8,4), the anchor of updateExit and
        // drawFragmentLevel0.
        enemies = new Sprite[11];//共11件
        enemies[0] = new Sprite(doorImage, 25, 31, 16);
        // Its bottom sits on row 4's top line: 4 rows less its 31-pixel height.
        enemies[0].setPosition(8 * GameData.BLOCK_WIDTH, 4 * GameData.BLOCK_HEIGHT - 31);
        enemies[0].rank = 0;
        enemies[1] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[1].setPosition(7 * GameData.BLOCK_WIDTH, 17 * GameData.BLOCK_HEIGHT - 50);
        enemies[1].rank = 0;
        enemies[2] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[2].setPosition(10 * GameData.BLOCK_WIDTH, 17 * GameData.BLOCK_HEIGHT - 50);
        enemies[2].rank = 0;
        enemies[3] = new Sprite(tileImages[2], 50, 34, 11);
        enemies[3].setPosition(14 * GameData.BLOCK_WIDTH, 18 * GameData.BLOCK_HEIGHT - 34);
        enemies[3].rank = 0;

        enemies[4] = new Sprite(tileImages[3], 25, 52, 12);
        enemies[4].setPosition(2 * GameData.BLOCK_WIDTH, 5 * GameData.BLOCK_HEIGHT - 52);
        enemies[4].rank = 1;
        enemies[5] = new Sprite(tileImages[3], 25, 52, 12);
        enemies[5].setPosition(4 * GameData.BLOCK_WIDTH, 5 * GameData.BLOCK_HEIGHT - 52);
        enemies[5].rank = 1;
        enemies[6] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[6].setPosition(3 * GameData.BLOCK_WIDTH, 3 * GameData.BLOCK_HEIGHT - 50);
        enemies[6].rank = 2;
        enemies[7] = new Sprite(tileImages[1], 25, 50, 10);
        enemies[7].setPosition(7 * GameData.BLOCK_WIDTH, 3 * GameData.BLOCK_HEIGHT - 50);
        enemies[7].rank = 2;
        enemies[8] = new Sprite(tileImages[5], 25, 52, 14);
        enemies[8].setPosition(5 * GameData.BLOCK_WIDTH, 8 * GameData.BLOCK_HEIGHT - 52);
        enemies[8].rank = 2;
        enemies[9] = new Sprite(tileImages[6], 25, 34, 15);
        // The kind 15 pieces of area 2 sit 5 pixels below the row line.
        enemies[9].setPosition(0 * GameData.BLOCK_WIDTH, 4 * GameData.BLOCK_HEIGHT - 34 + 5);
        enemies[9].rank = 2;
        enemies[10] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[10].setPosition(10 * GameData.BLOCK_WIDTH, 4 * GameData.BLOCK_HEIGHT - 34 + 5);
        enemies[10].rank = 2;
    }

	private void initLevelOne() {
		// Create player
		player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
		// Player at column 10, posY 30 above row 10's top line.
		player.setPosition(GameData.tileWidth * 10 + player.width / 2 + 1, GameData.tileHeight * 10 - 30);
		player.facing = 1;
		player.tileLayout = GameData.level1World0TileLayout();
		player.tileIds = GameData.level1World0TileIds();
		player.tileFlags = GameData.level1World0TileFlags();
		player.blockMap = GameData.level1World0BlockMap();
		player.setFrame(6);

		// Center the view on the player, clamped to the map
		scrollX = player.posX - (176 - player.width) / 2;
		if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
		if (scrollX < 0) scrollX = 0;
		scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
		if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (205 - panelImage.getHeight());
		if (scrollY < 0) scrollY = 0;

		// Create enemies from level data
		Sprite enemy = null;

		// Enemies of world 0
		byte[][] jiangshiHeroMap = GameData.level1World0EnemyMap();
		// Area 0 enemies from level 1's world-0 map, placed like level 0's.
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
					enemy = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				}
				if (enemy != null)
				{
					enemy.rank = 0;
					enemy.tileLayout = GameData.level1World0TileLayout();
					enemy.tileIds = GameData.level1World0TileIds();
					enemy.tileFlags = GameData.level1World0TileFlags();
					enemy.blockMap = GameData.level1World0BlockMap();
					// Entries are only appended, and livingEnemies is not cleared in either init
					// method. Anything already in it stays alongside the new level's sprites.
					livingEnemies.addElement(enemy);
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
					enemy = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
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
					// The sprite in cell (2,19) of the area 2 map carries the key.
					if (r4 == 2 && c4 == 19) enemy.hasKey = true;
					livingEnemies.addElement(enemy);
				}
			}
		}

		// Spawn collectables from gem spawn points; each entry also gives its world
		Sprite gem = null;
		// Coin-type sprites for areas 0 to 2 of level 1.
		for (int gi = 0; gi < GameData.level1GemSpawnPoints.length; gi++)
		{
			gem = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
			gem.setPosition(GameData.level1GemSpawnPoints[gi][0], GameData.level1GemSpawnPoints[gi][1]);
			gem.pendingFacing = (byte)GameData.level1GemSpawnPoints[gi][2];
			gem.rank = (byte)GameData.level1GemSpawnPoints[gi][3];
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
			gem.applyPendingMove();
			livingEnemies.addElement(gem);
		}

		// Spawn switches from switch points
		triggers = new Coin[GameData.level1SwitchPoints.length];
		for (int i5 = 0; i5 < GameData.level1SwitchPoints.length; i5++)
		{
			triggers[i5] = new Coin();
			// Each switch row is x, y, rank.
			triggers[i5].x = GameData.level1SwitchPoints[i5][0];
			triggers[i5].y = GameData.level1SwitchPoints[i5][1];
			triggers[i5].rank = (byte)GameData.level1SwitchPoints[i5][2];
		}

		// Spawn switch frames from switch frame points
		enemyFrames = new Coin[GameData.level1SwitchFramePoints.length];
		for (int fi = 0; fi < GameData.level1SwitchFramePoints.length; fi++)
		{
			enemyFrames[fi] = new Coin();
			// Each frame row is x, y, state, rank.
			enemyFrames[fi].x = GameData.level1SwitchFramePoints[fi][0];
			enemyFrames[fi].y = GameData.level1SwitchFramePoints[fi][1];
			enemyFrames[fi].state = (byte)GameData.level1SwitchFramePoints[fi][2];
			enemyFrames[fi].rank = (byte)GameData.level1SwitchFramePoints[fi][3];
		}

		// Fixed pieces, each bound to a world by its rank
		enemies = new Sprite[17];
		// Exit piece at (19,10), the anchor of updateExit and drawFragmentLevel1.
		enemies[0] = new Sprite(doorImage, 25, 31, 16);
		enemies[0].setPosition(19 * GameData.tileWidth, 10 * GameData.tileHeight - 31);
		enemies[0].rank = 0;
		enemies[1] = new Sprite(tileImages[2], 50, 34, 11);
		enemies[1].setPosition(11 * GameData.tileWidth, 4 * GameData.tileHeight - 34);
		enemies[1].rank = 0;
		enemies[2] = new Sprite(tileImages[3], 25, 52, 12);
		enemies[2].setPosition(7 * GameData.tileWidth, 14 * GameData.tileHeight - 52);
		enemies[2].rank = 0;
		enemies[3] = new Sprite(tileImages[6], 25, 34, 15);
		// Some kind 15 pieces are lifted 10 pixels (here) or 7 pixels above the row line.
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
		enemies[16].setPosition(15 * GameData.tileWidth, 10 * GameData.tileHeight - 34 - 7);
		enemies[16].rank = 2;
	}

	private void initLevelTwo() {
		// Create player
		player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
		// Player at column 19, posY 30 above row 19's top line.
		player.setPosition(GameData.tileWidth * 19 + player.width / 2 + 1, GameData.tileHeight * 19 - 30);
		player.facing = 1;
		player.tileLayout = GameData.level2World0TileLayout();
		player.tileIds = GameData.level2World0TileIds();
		player.tileFlags = GameData.level2World0TileFlags();
		player.blockMap = GameData.level2World0BlockMap();
		player.setFrame(6);

		// Center the view on the player, clamped to the map
		scrollX = player.posX - (176 - player.width) / 2;
		if (scrollX + 176 > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - 176;
		if (scrollX < 0) scrollX = 0;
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
					enemy = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r3 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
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
					livingEnemies.addElement(enemy);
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
					enemy = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 61) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 48);
					break;
				case 3:
					enemy = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
					break;
				case 4:
					enemy = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
					enemy.setPosition(c4 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, r4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
					break;
				case 5:
					enemy = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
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
					// The sprite in cell (10,1) of the area 2 map carries the key.
					if (r4 == 10 && c4 == 1) enemy.hasKey = true;
					livingEnemies.addElement(enemy);
				}
			}
		}

		// One extra enemy in world 1
		{
			// A kind 3 enemy placed by hand in area 1 at cell (0,3).
			Sprite gemAlt = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
			gemAlt.setPosition(0 * GameData.tileWidth + (GameData.tileWidth - 45) / 2, 3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
			gemAlt.rank = 1;
			gemAlt.tileLayout = GameData.level2World1TileLayout();
			gemAlt.tileIds = GameData.level2World1TileIds();
			gemAlt.tileFlags = GameData.level2World1TileFlags();
			gemAlt.blockMap = GameData.level2World1BlockMap();
			livingEnemies.addElement(gemAlt);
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
			livingEnemies.addElement(gem);
		}

		// Spawn switches from switch points
		triggers = new Coin[GameData.level2SwitchPoints.length];
		for (int i5 = 0; i5 < GameData.level2SwitchPoints.length; i5++)
		{
			triggers[i5] = new Coin();
			triggers[i5].x = GameData.level2SwitchPoints[i5][0];
			triggers[i5].y = GameData.level2SwitchPoints[i5][1];
			triggers[i5].rank = (byte)GameData.level2SwitchPoints[i5][2];
		}

		// Spawn switch frames from switch frame points
		enemyFrames = new Coin[GameData.level2SwitchFramePoints.length];
		for (int fi = 0; fi < GameData.level2SwitchFramePoints.length; fi++)
		{
			enemyFrames[fi] = new Coin();
			enemyFrames[fi].x = GameData.level2SwitchFramePoints[fi][0];
			enemyFrames[fi].y = GameData.level2SwitchFramePoints[fi][1];
			enemyFrames[fi].state = (byte)GameData.level2SwitchFramePoints[fi][2];
			enemyFrames[fi].rank = (byte)GameData.level2SwitchFramePoints[fi][3];
		}

		// Fixed pieces, each bound to a world by its rank
		enemies = new Sprite[13];
		// Exit piece at (3,5), the anchor of updateExit and drawFragmentLevel2.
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

    // ============================================================= level 3 loader
    /**
     * Sets up level 3: places the hero and camera, turns the spawn grid into sprites,
     * adds the extra sprites and pickups, the trigger and enemy-frame tables,
     * and the fixed sprites of the level.
     */
    private void initLevelThree() {
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        // Player at column 1, posY 30 above row 4's top line.
        player.setPosition(GameData.tileWidth * 1 + player.width / 2 + 1, GameData.tileHeight * 4 - 30);
        player.facing = 1;
        player.tileLayout = GameData.level3World0TileLayout();
        player.tileIds = GameData.level3World0TileIds();
        player.tileFlags = GameData.level3World0TileFlags();
        player.blockMap = GameData.level3World0BlockMap();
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
        // Area 0 enemies from stageOneGrid, placed like the other levels'.
        byte generatedTiles[][] = GameData.stageOneGrid();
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
                        spawned = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 61) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 48);
                        break;
                    case 3:
                        spawned = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 45) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                    case 4:
                        spawned = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 49) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 51);
                        break;
                    case 5:
                        spawned = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 37) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                }
                if (spawned != null) {
                    spawned.rank = 0;
                    spawned.tileLayout = GameData.level3World0TileLayout();
                    spawned.tileIds = GameData.level3World0TileIds();
                    spawned.tileFlags = GameData.level3World0TileFlags();
                    spawned.blockMap = GameData.level3World0BlockMap();
                    livingEnemies.addElement(spawned);
                }
                j++;
            }
            i++;
        }

        // Two kind 5 sprites in area 2, at cells (0,10) and (12,10).
        enemyTile = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
        enemyTile.setPosition(0 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 10 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
        enemyTile.rank = 2;
        enemyTile.tileLayout = GameData.level3World2TileLayout();
        enemyTile.tileIds = GameData.level3World2TileIds();
        enemyTile.tileFlags = GameData.level3World2TileFlags();
        enemyTile.blockMap = GameData.level3World2BlockMap();
        livingEnemies.addElement(enemyTile);

        Sprite enemyTileDup;
        enemyTileDup = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
        enemyTileDup.setPosition(12 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 10 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
        enemyTileDup.rank = 2;
        enemyTileDup.tileLayout = GameData.level3World2TileLayout();
        enemyTileDup.tileIds = GameData.level3World2TileIds();
        enemyTileDup.tileFlags = GameData.level3World2TileFlags();
        enemyTileDup.blockMap = GameData.level3World2BlockMap();
        // The second one carries the key.
        enemyTileDup.hasKey = true;
        livingEnemies.addElement(enemyTileDup);

        Sprite slimePicker;
        // Two kind 4 sprites in area 1, at cells (3,4) and (8,4).
        slimePicker = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
        slimePicker.setPosition(3 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, 4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
        slimePicker.rank = 1;
        slimePicker.tileLayout = GameData.level3World1TileLayout();
        slimePicker.tileIds = GameData.level3World1TileIds();
        slimePicker.tileFlags = GameData.level3World1TileFlags();
        slimePicker.blockMap = GameData.level3World1BlockMap();
        livingEnemies.addElement(slimePicker);

        Sprite slimePicker2;
        slimePicker2 = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
        slimePicker2.setPosition(8 * GameData.tileWidth + (GameData.tileWidth - 49) / 2, 4 * GameData.tileHeight + GameData.tileHeight / 2 - 51);
        slimePicker2.rank = 1;
        slimePicker2.tileLayout = GameData.level3World1TileLayout();
        slimePicker2.tileIds = GameData.level3World1TileIds();
        slimePicker2.tileFlags = GameData.level3World1TileFlags();
        slimePicker2.blockMap = GameData.level3World1BlockMap();
        livingEnemies.addElement(slimePicker2);

        Sprite coinPickup;
        // Coin-type sprites from pickupSpots, for areas 0 to 2.
        for (int i2 = 0; i2 < GameData.pickupSpots.length; i2++) {
            coinPickup = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
            coinPickup.setPosition(GameData.pickupSpots[i2][0], GameData.pickupSpots[i2][1]);
            coinPickup.pendingFacing = (byte) GameData.pickupSpots[i2][2];
            coinPickup.rank = (byte) GameData.pickupSpots[i2][3];
            if (coinPickup.rank == 0) {
                coinPickup.tileLayout = GameData.level3World0TileLayout();
                coinPickup.tileIds = GameData.level3World0TileIds();
                coinPickup.tileFlags = GameData.level3World0TileFlags();
                coinPickup.blockMap = GameData.level3World0BlockMap();
            } else if (coinPickup.rank == 1) {
                coinPickup.tileLayout = GameData.level3World1TileLayout();
                coinPickup.tileIds = GameData.level3World1TileIds();
                coinPickup.tileFlags = GameData.level3World1TileFlags();
                coinPickup.blockMap = GameData.level3World1BlockMap();
            } else if (coinPickup.rank == 2) {
                coinPickup.tileLayout = GameData.level3World2TileLayout();
                coinPickup.tileIds = GameData.level3World2TileIds();
                coinPickup.tileFlags = GameData.level3World2TileFlags();
                coinPickup.blockMap = GameData.level3World2BlockMap();
            }
            coinPickup.applyPendingMove();
            livingEnemies.addElement(coinPickup);
        }

        // Trigger rows are x, y, rank. The array is rebuilt from the table on every load, so the
        // table's length sets how many triggers exist.
        triggers = new Coin[GameData.stageOneTriggers.length];
        i = 0;
        while (i < GameData.stageOneTriggers.length) {
            triggers[i] = new Coin();
            triggers[i].x = GameData.stageOneTriggers[i][0];
            triggers[i].y = GameData.stageOneTriggers[i][1];
            triggers[i].rank = (byte) GameData.stageOneTriggers[i][2];
            i++;
        }
        // Enemy-frame rows carry four values: x, y, state, rank; state and rank are cast to byte
        // and must fit in its range.
        enemyFrames = new Coin[GameData.stageOneEnemies.length];
        i = 0;
        while (i < GameData.stageOneEnemies.length) {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.stageOneEnemies[i][0];
            enemyFrames[i].y = GameData.stageOneEnemies[i][1];
            enemyFrames[i].state = (byte) GameData.stageOneEnemies[i][2];
            enemyFrames[i].rank = (byte) GameData.stageOneEnemies[i][3];
            i++;
        }

        enemies = new Sprite[13];
        // Exit piece at (2,11), the anchor of updateExit and drawFragmentLevel3.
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
        // Area 1's kind 11 piece sits 8 pixels below the row line.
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

    // ============================================================= level 4 loader
    /**
     * Sets up level 4: places the hero and camera, turns the spawn grid into sprites,
     * adds eighteen extra sprites alternating between two spots, the trigger and
     * enemy-frame tables, and the fixed sprites of the level.
     */
    private void initLevelFour() {
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        // Same start rules as level 3, at column 5, row 18, with the E tables.
        player.setPosition(GameData.tileWidth * 5 + player.width / 2 + 1, GameData.tileHeight * 18 - 30);
        player.facing = 1;
        player.tileLayout = GameData.level4World0TileLayout();
        player.tileIds = GameData.level4World0TileIds();
        player.tileFlags = GameData.level4World0TileFlags();
        player.blockMap = GameData.level4World0BlockMap();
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
        // Area 0 enemies from stageTwoGrid.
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
                        spawned = new Sprite(qinyongImage, blood0Image, blood1Image, 61, 48, 2);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 61) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 48);
                        break;
                    case 3:
                        spawned = new Sprite(fireImage, blood0Image, blood1Image, 45, 55, 3);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 45) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                    case 4:
                        spawned = new Sprite(kulouImage, blood0Image, blood1Image, 49, 51, 4);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 49) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 51);
                        break;
                    case 5:
                        spawned = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
                        spawned.setPosition(j * GameData.tileWidth + (GameData.tileWidth - 37) / 2, i * GameData.tileHeight + GameData.tileHeight / 2 - 55);
                        break;
                }
                if (spawned != null) {
                    spawned.rank = 0;
                    spawned.tileLayout = GameData.level4World0TileLayout();
                    spawned.tileIds = GameData.level4World0TileIds();
                    spawned.tileFlags = GameData.level4World0TileFlags();
                    spawned.blockMap = GameData.level4World0BlockMap();
                    livingEnemies.addElement(spawned);
                }
                j++;
            }
            i++;
        }

        i = 0;
        // Eighteen kind 5 sprites, two for each of areas 1 to 9 (rank i / 2 + 1), alternating
        // between cells (2,6) and (8,3) of the shared map; i = 0, area 1's first, carries the key.
        while (i < 18) {
            enemyTile = new Sprite(guancaiImage, blood0Image, blood1Image, 37, 55, 5);
            if (i % 2 == 0) {
                enemyTile.setPosition(2 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 6 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
            } else if (i % 2 == 1) {
                enemyTile.setPosition(8 * GameData.tileWidth + (GameData.tileWidth - 37) / 2, 3 * GameData.tileHeight + GameData.tileHeight / 2 - 55);
            }
            enemyTile.rank = (byte) (i / 2 + 1);
            enemyTile.tileLayout = GameData.level4World1TileLayout();
            enemyTile.tileIds = GameData.level4World1TileIds();
            enemyTile.tileFlags = GameData.level4World1TileFlags();
            enemyTile.blockMap = GameData.level4World1BlockMap();
            if (i == 0) {
                enemyTile.hasKey = true;
            }
            livingEnemies.addElement(enemyTile);
            i++;
        }

        triggers = new Coin[GameData.stageTwoTriggers.length];
        i = 0;
        while (i < GameData.stageTwoTriggers.length) {
            triggers[i] = new Coin();
            triggers[i].x = GameData.stageTwoTriggers[i][0];
            triggers[i].y = GameData.stageTwoTriggers[i][1];
            triggers[i].rank = (byte) GameData.stageTwoTriggers[i][2];
            i++;
        }
        enemyFrames = new Coin[GameData.stageTwoEnemies.length];
        i = 0;
        while (i < GameData.stageTwoEnemies.length) {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.stageTwoEnemies[i][0];
            enemyFrames[i].y = GameData.stageTwoEnemies[i][1];
            enemyFrames[i].state = (byte) GameData.stageTwoEnemies[i][2];
            enemyFrames[i].rank = (byte) GameData.stageTwoEnemies[i][3];
            i++;
        }

        // 25 fixed pieces: the exit at (6,2), four more in area 0, two kind 13 pieces in area 10,
        // then a pair of kind 15 pieces at (3,4) and (7,8) for each of areas 1 to 9.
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
        // While an action runs, actionStep not -1, every direction key is ignored.
        if (player.actionStep != -1) {
            return;
        }
        switch (key) {
            case 6:
                // Keys 6 to 9 move up, down, left and right, and only while countdown is 0.
                if (countdown == 0) {
                    player.playerMoveUp();
                }
                return;
            case 7:
                if (countdown == 0) {
                    player.playerMoveDown();
                }
                return;
            case 8:
                if (countdown == 0) {
                    player.playerMoveLeft();
                }
                return;
            case 9:
                if (countdown == 0) {
                    player.playerMoveRight();
                }
                return;
        }
    }

    /**
     * Action keys: 11 toggles countdown between 0 and 10; 12 raises the hero's baguaCount
     * (or leaves state 10); 13, 100 and 14 each use up one of the hero's three stocks.
     * Key 10 does nothing.
     */
    public final void handleActionKey(int key) {
        switch (key) {
            case 12:
                // Key 12 places a child only during play.
                if (countdown == 0) {
                    // The && short-circuits: once baguaCount reaches maxBagua, placeBagua is not
                    // called at all. baguaCount rises only when it returns true, so it never passes
                    // maxBagua.
                    if (player.baguaCount < player.maxBagua && placeBagua()) {
                        player.baguaCount++;
                    }
                } else if (countdown == 10 && lockFlag == 0) {
                    // In state 10, key 12 leaves it only when lockFlag is 0; key 11 leaves it
                    // regardless.
                    countdown = 0;
                }
                return;

            case 11:
                // Key 11 toggles between 0 and 10; in any other state it does nothing.
                if (countdown == 0) {
                    countdown = 10;
                } else if (countdown == 10) {
                    countdown = 0;
                }
                return;

            case 10:
                return;

            case 100:
                // Key 100 needs play, a stock and no effect already running.
                if (countdown != 0) {
                    return;
                }
                if (player.stocks[1] == 0) {
                    return;
                }
                if (player.brain != null) {
                    return;
                }
                // The stock is spent only when a tile rule matched.
                if (tryAttachToTile()) {
                    player.stocks[1]--;
                    GameData.props = player.stocks[1];
                }
                return;

            case 13:
                if (countdown != 0) {
                    return;
                }
                if (player.stocks[0] == 0) {
                    return;
                }
                // Only one shot may exist; world turns null again after its explosion.
                if (player.world != null) {
                    return;
                }
                // The stock is spent after the shot is created.
                spawnProjectile();
                player.stocks[0]--;
                GameData.shots = player.stocks[0];
                return;

            case 14:
                if (countdown != 0) {
                    return;
                }
                if (player.stocks[2] == 0) {
                    return;
                }
                // Key 14 needs play, a stock and no shield already up.
                if (player.shielded) {
                    return;
                }
                // While shielded is set, a second use is refused. shieldTimer restarts at 0 for
                // each new use.
                player.shielded = true;
                player.shieldTimer = 0;
                player.stocks[2]--;
                GameData.shields = player.stocks[2];
                return;
        }
    }
}
