import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class holds one level's screen. countdown selects what paint draws. The screen is treated
 * as 176x205 throughout.
 */
public final class GameLevel {
    private Random random = new Random();
    private Vector effects = new Vector();
    private Vector bullets = new Vector();
    private Vector enemies2 = new Vector();
    private Vector items = new Vector();
    private Sprite player;
    private Coin[] triggers;
    private Coin[] enemyFrames;
    private Sprite[] enemies;
    private Sprite boss;
    //当前画面状态：999 标题，111 开幕，0 游戏中，10 底部提示
    public int countdown = 999;
    //场景滚动坐标 x轴
    public static int scrollX;
    //场景滚动坐标 y轴
    public static int scrollY;
    //幕布宽度偏移量
    private int slideOffset;
    /**
     * The value is the table entry scaled by 10. The HUD divides it back by 10.
     */
    private int baseDelay = GameData.delayTable[GameData.levelIndex] * 10;
    //顶部提示图的纵向偏移
    private int animStep = -23;
    //顶部提示图的闪烁计数
    private int selectedIndex = -1;
    private int bonusPoints;
    public byte lockFlag;
    private byte exitState = -1;
    private byte slotWidth = 31;
    private byte loadStep;
    private byte stage;
    //关卡名称
    private String levelName;
    //地图资源图片
    private Image groundImage;
    //底部图片
    private Image panelImage;
    //血条图片
    private Image bannerImage;
    //画数字图片
    private Image digits;
    //数字图标
    private Image icons;
    //英雄图片
    private Image heroImage;
    //僵尸
    private Image jiangshiImage;
    //大圣
    private Image bigSlimeImage;
    //蝙蝠
    private Image batImage;
    //背景图片
    private Image backgroundImage;
    //蓝色的框框
    private Image frameImage;
    //金币
    private Image coinImage;
    //八卦
    private Image baguaImage;
    //底部
    private Image bottomImage;
    
    private Image backgroundImage2;
    //爆炸
    private Image baozhaImage;
    //死人
    private Image deadImage;
    //bomb
    private Image bombImage;
    
    private Image arrowImage;
    
    private Image box0Image;
    
    private Image coinImage2;
    
    private Image doorImage;
    
    private Image bonusImage;
    
    private Image doorImage2;
    
    private Image backImage;
    
    private Image[] itemIcons = new Image[3];
    
    private Image extraImage;
    
    private Image extraFrameA;
    
    private Image blood0Image;
    private Image blood1Image;
    
    private Image huoImage;
    
    private Image[] tileImages = new Image[7];

    public GameLevel() {
        loadBossImage();
    }

    //每帧调用一次，按当前画面状态绘制
    public final void paint(Graphics g) {
        // Any countdown value not listed here paints nothing.
        switch (this.countdown) {
            case 0: {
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
                // This is the last case, so the missing break falls through nothing. loadNextImage
                // runs once for every title frame painted.
                this.loadNextImage();
            }
        }
    }
    //画页脚
    private void drawFooter(Graphics g) {
        // The image is anchored to the bottom-right corner, directly above the HUD panel.
        g.drawImage(this.backImage, 176 - this.backImage.getWidth(), 205 - this.panelImage.getHeight() - this.backImage.getHeight(), 0);
    }

    public final void drawTitle(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 176, 205);
        g.setColor(0xFFFFFF);
        // Centering assumes a 14-character name. ">> 1" halves the spare width. For example, a
        // letterWidth of 6 gives (176 - 84) / 2 = 46.
        g.drawString(this.levelName, (176 - 14 * DrawHelper.letterWidth) >> 1, 68, 0);
        this.boss.render(g, scrollY, scrollX);
        // Integer division gives 176 / 31 + 1 = 5 + 1 = 6 px to the right on every title frame.
        this.boss.moveBy(176 / slotWidth + 1, 0);
    }

    /**
     * The panels grow 20 px per frame: 0, 20, 40, 60, 80. The next step is 100, which is clamped
     * to 88, half of the 176 px width, and the state then switches to 0 (playing).
     */
    private void drawCurtainOpen(Graphics g) {
        DrawHelper.fillColorRect(g, 0, 0, 0, this.slideOffset, 205);
        DrawHelper.fillColorRect(g, 0, 176 - this.slideOffset, 0, this.slideOffset, 205);
        this.slideOffset = this.slideOffset + 20;
        if (this.slideOffset > 88) {
            this.slideOffset = 88;
            this.countdown = 0;
        }
    }
    //游戏画面绘制
    private void drawGameFrame(Graphics g) {
        // Drawing happens before updateFrame, so each frame shows the state from before this
        // frame's update.
        this.drawWorld(g);
        this.updateFrame();
    }
    //左右两侧的黑色幕布每帧收起20像素
    private void drawCurtainClose(Graphics g) {
        // This continues from the 88 left by the opening curtain: 88, 68, 48, 28, 8, then -12 is
        // clamped to 0. After that, each frame draws zero-width rectangles.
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
        // The draw order sets the layering: map, stage decorations, paintAll, HUD, and the curtain
        // last so it covers everything.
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
        
        for (int i = 0; i < this.player.tileLayout.length; ++i) {
            for (int j = 0; j < this.player.tileLayout[0].length; ++j) {
                //判断是否在屏幕内
            	if ((j * GameData.tileWidth - scrollX < 0 - GameData.tileWidth) || j * GameData.tileWidth - scrollX > 176 + GameData.tileWidth || i * GameData.tileHeight - scrollY < 0 - GameData.tileHeight || i * GameData.tileHeight - scrollY > 205 + GameData.tileHeight - this.panelImage.getHeight() - 2) {
            		continue;
            	}
        	
		        	//画出地图的背景层
		            if (this.player.tileLayout[i][j] != 0) {
		                // Tile values are 1-based, and 0 means empty. The sheet is read row by
		                // row, with groundImage width / tileWidth cells per row. For example, if
		                // the sheet is 16 tiles wide, a value of 18 becomes index 17, which is
		                // column 1, row 1, so the source is (tileWidth, tileHeight).
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileLayout[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileLayout[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            //画出地图
		            if (this.player.tileIds[i][j] != 0) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileIds[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileIds[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            //画出面层的地图
		            if (this.player.tileFlags[i][j] != 0) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.tileFlags[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.tileFlags[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		                //循环帧动画
		                if (this.player.tileFlags[i][j] >= 7 && this.player.tileFlags[i][j] <= 9) {
		                    // Values 7 to 9 cycle 7→8→9→7, and the map cell itself is rewritten.
		                    // The tile therefore advances only on frames when it is on screen. The
		                    // 7–9 and 23–25 ranges do not overlap, so a cell advances at most once
		                    // per call.
		                    ++this.player.tileFlags[i][j];
		                    if (this.player.tileFlags[i][j] > 9) {
		                        this.player.tileFlags[i][j] = 7;
		                    }
		                }
		                //循环帧动画
		                if (this.player.tileFlags[i][j] >= 23 && this.player.tileFlags[i][j] <= 25) {
		                    ++this.player.tileFlags[i][j];
		                    if (this.player.tileFlags[i][j] > 25) {
		                        this.player.tileFlags[i][j] = 23;
		                    }
		                }
		            }
		            // These four blockMap values come from the same ground sheet with the same
		            // 1-based indexing. Values 1 and 2 use the 25 px cells at x 0 and x 25 of
		            // tileImages[0] instead.
		            if (this.player.blockMap[i][j] == 3 || this.player.blockMap[i][j] == 4 || this.player.blockMap[i][j] == 19 || this.player.blockMap[i][j] == 20) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.blockMap[i][j] - 1) % (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.blockMap[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
		            }
		            if (this.player.blockMap[i][j] == 1) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 0, 0);
		            }
		            if (this.player.blockMap[i][j] == 2) {
		                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 25, 0);
		            }
            }   		
        }    
    }
    
    //画出 blockMap 中值为 10 的图块
    private void drawSpecialTiles(Graphics g){
        // This uses the same one-tile visibility margin and the same 1-based ground-sheet indexing
        // as drawTiles, but draws only cells whose value is 10.
        for (int i = 0; i < this.player.blockMap.length; ++i) {
            for (int j = 0; j < this.player.blockMap[0].length; ++j) {
            	
            	//判断是否在屏幕内
            	if ((j * GameData.tileWidth - scrollX < 0 - GameData.tileWidth) || j * GameData.tileWidth - scrollX > 176 + GameData.tileWidth || i * GameData.tileHeight - scrollY < 0 - GameData.tileHeight || i * GameData.tileHeight - scrollY > 205 + GameData.tileHeight - this.panelImage.getHeight() - 2) {
            		continue;
            	}
            	
                if (this.player.blockMap[i][j] != 10) {
                	continue;
                }
                
                DrawHelper.drawImageClipped(g, j * GameData.tileWidth - scrollX, i * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.groundImage, (this.player.blockMap[i][j] - 1) % (
                        this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileWidth, (this.player.blockMap[i][j] - 1) / (this.groundImage.getWidth() / GameData.tileWidth) * GameData.tileHeight);
            }
        }    
    }
    
    private void drawHud(final Graphics g) {
        final int barTop = 205 - this.panelImage.getHeight();
        
        //绘制框框
        g.drawImage(this.panelImage, 0, barTop, 0);
        //绘制蓝条条
        final int healthWidth = 37 * this.player.health / this.player.maxHealth;
        for (int segment = 0; segment < healthWidth; ++segment) {
            g.drawImage(this.bannerImage, 21 + segment * 1, barTop + 10, 0);
        }      
        DrawHelper.drawImageClipped(g, 38, barTop + 11, 4, 6, this.icons, 40, 0);
        // The maximum is drawn at x 43 and the current health at x 33. The 4x6 cell at x 40 of
        // icons sits between them at x 38.
        DrawHelper.drawNumberSprites(g, this.icons, this.player.maxHealth, 43, barTop + 11, 4, 6, 1, false);
        DrawHelper.drawNumberSprites(g, this.icons, this.player.health, 33, barTop + 11, 4, 6, 1, true);
        // The HUD shows baseDelay / 10. With baseDelay initialised to the table entry * 10, this
        // displays the entry itself.
        DrawHelper.drawNumberSprites(g, this.digits, baseDelay / 10, 102, barTop + 9, 6, 7, 1, true);
        DrawHelper.drawNumberSprites(g, this.digits, GameData.levelIndex + 1, 150, barTop + 10, 6, 7, 1, true);
        DrawHelper.drawNumberSprites(g, this.digits, GameData.lives, 70, barTop + 26, 6, 7, 1, true);
        DrawHelper.drawNumberSprites(g, this.digits, this.player.level, 163, barTop + 44 - 15, 6, 7, 1, false);
        
        //绘制拥有的道具
        if (this.player.tileLayers[0] >= 1) {
            DrawHelper.drawImageClipped(g, 81, barTop + 20, 17, 17, this.itemIcons[2], 0, 0);
        }
        if (this.player.tileLayers[1] >= 1) {
            DrawHelper.drawImageClipped(g, 102, barTop + 20, 17, 17, this.itemIcons[2], 17, 0);
        }
        if (this.player.tileLayers[2] >= 1) {
            DrawHelper.drawImageClipped(g, 121, barTop + 21, 17, 17, this.itemIcons[2], 34, 0);
        }
        

        //顶部提示图滑入并闪烁
        if (this.player.paused) {
            g.drawImage(this.bonusImage, 0, this.animStep, 0);
            // The overlay is shown on even counts 2, 4, 6 and 8, which makes it blink, and then
            // stays shown from 10 on. While the banner is still sliding, selectedIndex is -1, so
            // nothing is overlaid.
            if (this.selectedIndex >= 10 || (this.selectedIndex > 0 && this.selectedIndex % 2 == 0)) {
                g.drawImage(this.doorImage2, 0, this.animStep, 0);
            }
            if (this.animStep < 0) {
                this.animStep += 2;
            }
            if (this.animStep > 0) {
                this.animStep = 0;
                this.selectedIndex = 0;
            }
            if (this.selectedIndex >= 0 && this.selectedIndex <= 10) {
                ++this.selectedIndex;
            }
        }        
    }
    //按关卡画场景贴图
    private void drawStage(Graphics g) {
        // Only level indexes 0 to 4 have stage decorations. Any other index draws none.
        switch (GameData.levelIndex) {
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
                this.drawBlockLayout(g);
                break;
            }
            case 4: {
                this.drawItemLayout(g);
                break;
            }
        }
    }
    //画第二关的场景贴图
    private void drawStageOneSprites(Graphics g) {
        if (player.rank == 0)
        {
            // Each decoration is drawn only if its 25 px wide box overlaps the screen horizontally
            // and the area above the panel vertically. The height checked (+25 or +50) matches the
            // height of the source cell copied. player.rank chooses which set of decorations the
            // level shows.
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((4 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 4 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }  
            
            if (((18 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((18 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((4 * GameData.tileHeight - 10)      - scrollY < 205 - panelImage.getHeight()))
            {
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
              DrawHelper.drawImageClipped(g, 2 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        }
    }
    //画第一关的场景贴图
    private void drawStageZeroSprites(Graphics g) {
        if (player.rank == 0)
        {
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((17 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((17 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 17 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            
            
            if (((16 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((16 * GameData.tileWidth)      - scrollX <= 176) &&
                ((4 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((4 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 16 * GameData.tileWidth - scrollX, 4 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        } else if (player.rank == 1) {
            if (((8 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((8 * GameData.tileWidth)      - scrollX <= 176) &&
                ((0 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((0 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 8 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0); 
            }
        } else if (player.rank == 2)
        {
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
        if (player.rank == 0)
        {
            if (((1 * GameData.tileWidth + 25) - scrollX >= 0) &&
                ((1 * GameData.tileWidth)      - scrollX <= 176) &&
                ((18 * GameData.tileHeight - 10 + 25) - scrollY >= 0) && 
                ((18 * GameData.tileHeight - 10)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 1 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }  
            
            if (((18 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((18 * GameData.tileWidth)      - scrollX <= 176) &&
                ((1 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((1 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 18 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
          }  else if (player.rank == 1) {
            if (((4 * GameData.tileWidth + 25) - scrollX >= 0) && 
                ((4 * GameData.tileWidth)      - scrollX <= 176) &&
                ((1 * GameData.tileHeight + 12 + 50) - scrollY >= 0) && 
                ((1 * GameData.tileHeight + 12)      - scrollY <= 205 - panelImage.getHeight()))
            {
              DrawHelper.drawImageClipped(g, 4 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0); 
            }
          } else if (player.rank == 2)
          {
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
}
