import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Loads a level's images step by step, then builds the player, enemies, coins and fixed objects
 * for it and positions the camera.
 */
public final class GameLevel
{

    private Random random = new Random();


    /*========================== 关卡相关变量 ============================*/
    private Vector enemies2 = new Vector();                  //关卡中的敌人集合
    private Vector items = new Vector();

    /*========================== 关卡中需要用到的元素 ======================*/
    private Sprite player;
    private Coin[] triggers;
    private Coin[] enemyFrames;
    private Sprite[] enemies;
    private Sprite boss;

    /*========================== 关卡中的状态参量 ========================*/
    public int countdown = 999;
    /**
     * Static, so every GameLevel shares one camera offset.
     */
    public static int scrollX, scrollY;                      //摄像机左上角偏移坐标

    /*========================== 中间变量 ==============================*/
    private byte loadStep;//初始画面加载步骤
	private String levelName;
    private Image groundImage;
    private Image panelImage;
    private Image bannerImage;
    private Image digits;
    private Image icons;
    private Image heroImage;
    private Image jiangshiImage;
    private Image bigSlimeImage;
    private Image batImage;
    private Image backgroundImage;
    private Image frameImage;
    private Image coinImage;
    private Image baguaImage;
    private Image bottomImage;
    private Image backgroundImage2;
    private Image baozhaImage;
    private Image deadImage;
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

    /**
     * 根据角色脚下的图块计算吸附坐标，没有匹配的图块时返回 {0, 0}
     */
    private int[] findSnapPosition(Sprite sprite) {
        // Foot offset below posY for each kind. Any other kind keeps 0 and tests the sprite's top
        // edge.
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

        // tx is the row, taken from the foot's vertical position, and ty is the column, taken from
        // the horizontal centre. Both index tileIds and tileFlags as [row][column]. The foot point
        // must lie inside the map or the array access throws.
        int tx = (sprite.posY + blockHeight) / GameData.BLOCK_HEIGHT;
        int ty = (sprite.posX + sprite.width / 2) / GameData.BLOCK_WIDTH;

        // Checks run in this order and the first match wins. The two tileIds tests come before the
        // three tileFlags tests, so a cell matching both uses the tileIds result. The remainder is
        // the foot's depth inside its block row.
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
            // {0, 0} means no tile rule matched.
            t[0] = t[1] = 0;
            return t;
        }
    }

    /**
     * 在玩家脚下的图块处放入一个子对象（占用第一个空位），成功返回 true
     */
    private boolean spawnEnemyShot()
    {
        int dh = 0;

        // The player's feet are taken a fixed 34 pixels below posY, not looked up from the
        // per-kind table in findSnapPosition.
        int tx = (player.posY + 34) / GameData.BLOCK_HEIGHT;
        int ty = (player.posX + player.width / 2) / GameData.BLOCK_WIDTH;

        if (player.tileIds[tx][ty] == 17)
        {
            if (player.tileFlags[tx][ty] == 2)
            {
                // A remainder of exactly 12 matches neither this branch nor the next one, so it
                // falls through to the checks below.
                if ((player.posY + 34) % GameData.BLOCK_HEIGHT > 12)
                {
                    // Takes the first null slot. When every slot is filled this loop ends without
                    // spawning and the later checks run. Those end the same way, so the method
                    // returns false.
                    for (int i = 0; i < player.children.length; i++)
                    {
                        if (player.children[i] == null)
                        {
                            player.children[i] = new Bullet(player);
                            player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                            player.children[i].posY = tx * GameData.BLOCK_HEIGHT + 12;
                            // Zero velocity leaves the bullet resting at the snapped position.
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
                            player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                            player.children[i].posY = tx * GameData.BLOCK_HEIGHT - 8;
                            player.children[i].velocityX = 0;
                            player.children[i].velocityY = 0;
                            return true;
                        }
                    }
                }
            }
            else if ((player.posY + 34) % GameData.BLOCK_HEIGHT < 17)
            {
                for (int i = 0; i < player.children.length; i++)
                {
                    if (player.children[i] == null)
                    {
                        player.children[i] = new Bullet(player);
                        player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                        player.children[i].posY = tx * GameData.BLOCK_HEIGHT - 8;
                        player.children[i].velocityX = 0;
                        player.children[i].velocityY = 0;
                        return true;
                    }
                }
            }
        }
        if (player.tileIds[tx][ty] == 18 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT < 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                    player.children[i].posY = tx * GameData.BLOCK_HEIGHT - 15;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        if (player.tileFlags[tx][ty] == 1 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 17))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                    player.children[i].posY = tx * GameData.BLOCK_HEIGHT + 17;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        if (player.tileFlags[tx][ty] == 6 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                    player.children[i].posY = tx * GameData.BLOCK_HEIGHT + 17;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        if (player.tileFlags[tx][ty] == 2 &&
                ((player.posY + 34) % GameData.BLOCK_HEIGHT >= 10))
        {
            for (int i = 0; i < player.children.length; i++)
            {
                if (player.children[i] == null)
                {
                    player.children[i] = new Bullet(player);
                    player.children[i].posX = ty * GameData.BLOCK_WIDTH;
                    player.children[i].posY = tx * GameData.BLOCK_HEIGHT + 10;
                    player.children[i].velocityX = 0;
                    player.children[i].velocityY = 0;
                    return true;
                }
            }
        }
        // Reached when no tile rule matched or no child slot was free.
        return false;
    }
    
     /**
     * 释放初始画面使用的图片
     */
    public final void releaseImages()
	{
    	// bannerImage, jiangshiImage and extraImage are not cleared by this method.
    	groundImage = null;
		panelImage = null;
		
		heroImage = null;
		baguaImage = null;
		box0Image = null;
		itemIcons[0] = null;
		itemIcons[1] = null;
		itemIcons[2] = null;
		backgroundImage2 = null;
		baozhaImage = null;
		deadImage = null;
		bombImage = null;
		arrowImage = null;
		digits = null;
		icons = null;
		batImage = null;
		backgroundImage = null;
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
		frameImage = null;
		bottomImage = null;
		bonusImage = null;
		doorImage2 = null;
		bigSlimeImage = null;
	
		// After this the arrays themselves are null, so steps 9, 10 and 19 to 25 of loadNextImage
		// would throw, be caught there, and leave loadStep stuck on that step. Both arrays must be
		// reallocated before loading again.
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
		// A failed load prints the trace and leaves boss and levelName unchanged for this level. A
		// level outside 0 to 4 also leaves them unchanged.
		try
		{   
			// 根据关卡加载图片
			switch (GameData.level)//关卡选择数
			{
				case 0:
					jiangshiImage = Image.createImage("/main_jiangshi.png");
					// The last argument is the kind. Kinds 1 to 5 match the enemy kinds built in
					// buildLevel and the foot offsets in findSnapPosition. An x equal to minus the
					// width puts the boss's right edge at 0, just off the left side of the map.
					boss = new Sprite(jiangshiImage, 35, 47, 1);
					boss.setPosition(-35, 96 + 42);
					levelName = "Tomb 1st Floor";
					break;
				case 1:
					bigSlimeImage = Image.createImage("/main_qinyong.png");
					boss = new Sprite(bigSlimeImage, 61, 48, 2);
					boss.setPosition(-61, 95 + 42);
					levelName = "Tomb 2nd Floor";
					break;
				case 2:
					batImage = Image.createImage("/main_fire.png");
					boss = new Sprite(batImage, 45, 55, 3);
					boss.setPosition(-45, 88 + 42);
					levelName = "Tomb 3rd Floor";
					break;
				case 3:
					backgroundImage = Image.createImage("/main_kulou.png");
					boss = new Sprite(backgroundImage, 49, 51, 4);
					boss.setPosition(-49, 92 + 42);
					levelName = "Tomb 4th Floor";
					break;
				case 4:
					frameImage = Image.createImage("/main_guancai.png");
					boss = new Sprite(frameImage, 37, 55, 5);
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
        try
        {
            // Loads one step per call, so loading can be spread over frames. Steps 0 to 30 load
            // images. Step 31 builds the stage and relies on images from earlier steps, such as
            // panelImage from step 1 for the camera.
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
                    bannerImage = Image.createImage("/main_blood.png");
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
						// Loads the image that loadBossImage uses for level GameData.level + 1.
						// Level 4 loads nothing in this step.
						bigSlimeImage = Image.createImage("/main_qinyong.png");
					}else if (GameData.level == 1){
						batImage = Image.createImage("/main_fire.png");
					}else if (GameData.level == 2){
						backgroundImage = Image.createImage("/main_kulou.png");
					}else if (GameData.level == 3){
						frameImage = Image.createImage("/main_guancai.png");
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
                    backgroundImage2 = Image.createImage("/main_rock.png");//岩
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
                    enterStage();
                    break;
                default:
                    break;
            }
            // Runs only when the step finished without an exception, so a failed load repeats the
            // same step on the next call. loadStep is a byte: after 31 it keeps counting through
            // the default case, wraps from 127 to -128 and reaches 31 again 256 calls later,
            // entering the stage a second time, so callers must stop calling once the stage is
            // entered.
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
    	// Input is enabled even when the level number matches no case and nothing is built.
    	GameCanvas.inputEnabled = true;
    	//==关卡选择
        switch (GameData.level)
        {
            case 0:
                buildLevel();
                break;
            case 1:
                initLevelOne();
                break;
            case 2:
                initLevelTwo();
                break;
            case 3:
                loadLevelOne();
                break;
            case 4:
                loadLevelTwo();
                break;
            default:
                break;
        }
    }
    private void buildLevel()
    {
        //创建玩家
        player = new Sprite(heroImage, bombImage, arrowImage, 24, 42, 0);
        // The width is 24, so x is 8 * BLOCK_WIDTH + 13.
        player.setPosition(8 * GameData.BLOCK_WIDTH + player.width / 2 + 1, 20 * GameData.BLOCK_HEIGHT - 30);//位置
        player.facing = 1;
        player.tileLayout = GameData.getTileLayout0();
        player.tileIds = GameData.getTileIds0();
        player.tileFlags = GameData.getTileFlags0();
        player.blockMap = GameData.getBlockMap0();
        player.setFrame(6);
        //摄像机对准玩家
        scrollX = player.posX - (176 - player.width) / 2;//水平偏移
        if (scrollX + 176 > player.tileLayout[0].length * GameData.BLOCK_WIDTH)
            scrollX = player.tileLayout[0].length * GameData.BLOCK_WIDTH - 176;//越界
        if (scrollX < 0)
            scrollX = 0;
        // The visible height is 205 minus the panel height, so panelImage must already be loaded.
        // Example: a 25-pixel panel leaves 180, and a 42-pixel player gives scrollY = posY - (180
        // - 42) / 2 = posY - 69.
        scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;//竖直偏移
        if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * GameData.BLOCK_HEIGHT)
            scrollY = player.tileLayout.length * GameData.BLOCK_HEIGHT - (205 - panelImage.getHeight());
        if (scrollY < 0)
            scrollY = 0;

        //创建怪物-----------------------------------------------------------------------------------------
        Sprite temp = null;//临时变量
        byte[][] desc;
        desc = GameData.getEnemyMapA();

         // 处理第一张分布图中的敌人
        for (int i = 0; i < desc.length; i++)
        {
            // Row 0's length is used for every row, so each enemy map must be rectangular.
            for (int j = 0; j < desc[0].length; j++)
            {
                temp = null;
                switch (desc[i][j])
                {
                    case 1:
                        temp = new Sprite(jiangshiImage, blood0Image, blood1Image, 35, 47, 1);
                        // Centres the sprite horizontally in cell (i, j) and puts its bottom at
                        // the cell's vertical middle. With width 35, x = j * BLOCK_WIDTH +
                        // (BLOCK_WIDTH - 35) / 2.
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 35) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 47);

                        break;
                    case 2:
                        temp = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 61) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 48);

                        break;
                    case 3:
                        temp = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 45) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    case 4:
                        temp = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 49) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 51);

                        break;
                    case 5:
                        temp = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 37) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    default:
                        break;
                }
                if (temp != null)
                {
                	// Rank 0 pairs with map set 0. The sprites from the second map use rank 2 with
                	// set 2.
                	temp.rank = 0;
                    temp.tileLayout = GameData.getTileLayout0();//地图
                    temp.tileIds = GameData.getTileIds0();
                    temp.tileFlags = GameData.getTileFlags0();
                    temp.blockMap = GameData.getBlockMap0();
                    enemies2.addElement(temp);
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
                        temp = new Sprite(bigSlimeImage, blood0Image, blood1Image, 61, 48, 2);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 61) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 48);

                        break;
                    case 3:
                        temp = new Sprite(batImage, blood0Image, blood1Image, 45, 55, 3);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 45) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    case 4:
                        temp = new Sprite(backgroundImage, blood0Image, blood1Image, 49, 51, 4);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 49) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 51);

                        break;
                    case 5:
                        temp = new Sprite(frameImage, blood0Image, blood1Image, 37, 55, 5);
                        temp.setPosition(j * GameData.BLOCK_WIDTH + (GameData.BLOCK_WIDTH - 37) / 2, i * GameData.BLOCK_HEIGHT + GameData.BLOCK_HEIGHT / 2 - 55);

                        break;
                    default:
                        break;
                }
                if (temp != null)
                {
                	temp.rank = 2;
                    temp.tileLayout = GameData.getTileLayout2();
                    temp.tileIds = GameData.getTileIds2();
                    temp.tileFlags = GameData.getTileFlags2();
                    temp.blockMap = GameData.getBlockMap2();
                    // Only the enemy in row 5, column 5 of the second map starts paused.
                    if (i == 5 && j == 5)
                        temp.paused = true;
                    enemies2.addElement(temp);
                }
            }
        }


        /*===========按配置表放置角色=====================*/
        for (int i = 0; i < GameData.coinData.length; i++)
        {
            Sprite item = null;

            // Kind 9 uses a foot offset of 19 in findSnapPosition.
            item = new Sprite(coinImage, blood0Image, blood1Image, 25, 29, 9);
            item.setPosition(GameData.coinData[i][0], GameData.coinData[i][1]);//位置
            // Each coinData row holds x, y, a pending facing and a rank. The last two are cast to
            // byte, so values above 127 wrap negative.
            item.pendingFacing = (byte) GameData.coinData[i][2];
            item.rank = (byte) GameData.coinData[i][3];
            // A rank other than 0 or 1 leaves the coin's map fields unset.
            if (item.rank == 0)
            {
                item.tileLayout = GameData.getTileLayout0();//地图
                item.tileIds = GameData.getTileIds0();
                item.tileFlags = GameData.getTileFlags0();
                item.blockMap = GameData.getBlockMap0();
            }
            else if (item.rank == 1)
            {
                item.tileLayout = GameData.getTileLayout1();
                item.tileIds = GameData.getTileIds1();
                item.tileFlags = GameData.getTileFlags1();
                item.blockMap = GameData.getBlockMap1();
            }
            item.applyPendingMove();
            // Coins share the enemies2 vector with the enemies built above.
            enemies2.addElement(item);
        }

        triggers = new Coin[GameData.triggerData.length];//触发
        for (int i = 0; i < GameData.triggerData.length; i++)
        {
            triggers[i] = new Coin();
            triggers[i].x = GameData.triggerData[i][0];
            triggers[i].y = GameData.triggerData[i][1];
            // Each triggerData row holds x, y and kind. The kind is cast to byte.
            triggers[i].kind = (byte) GameData.triggerData[i][2];
        }

        enemyFrames = new Coin[GameData.enemyFrameData.length];
        for (int i = 0; i < GameData.enemyFrameData.length; i++)
        {
            enemyFrames[i] = new Coin();
            enemyFrames[i].x = GameData.enemyFrameData[i][0];
            enemyFrames[i].y = GameData.enemyFrameData[i][1];
            // Each enemyFrameData row holds x, y, frame and kind. Both frame and kind are cast to
            // byte.
            enemyFrames[i].frame = (byte) GameData.enemyFrameData[i][2];
            enemyFrames[i].kind = (byte) GameData.enemyFrameData[i][3];
        }

        // Indices 0 to 10 are all filled below, each with rank 0, 1 or 2.
        enemies = new Sprite[11];//共11件
        enemies[0] = new Sprite(doorImage, 25, 31, 16);
        // Each object's y is a row line minus its height, so its bottom rests on that row line.
        // Rank selects which map set it belongs to, as it does for the enemies.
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
        // These two sit 5 pixels below the row line.
        enemies[9].setPosition(0 * GameData.BLOCK_WIDTH, 4 * GameData.BLOCK_HEIGHT - 34 + 5);
        enemies[9].rank = 2;
        enemies[10] = new Sprite(tileImages[6], 25, 34, 15);
        enemies[10].setPosition(10 * GameData.BLOCK_WIDTH, 4 * GameData.BLOCK_HEIGHT - 34 + 5);
        enemies[10].rank = 2;
    }
}
