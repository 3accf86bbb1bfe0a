import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScene
{
  private Random random = new Random();
  private Vector enemies = new Vector<>();
  private Vector extraObjects = new Vector<>();
  
  //主角
  private Actor player;
  private Coin[] spawnPoints;
  private Coin[] triggers;
  private Actor[] monsters;
  //关卡开场的敌人
  private Actor actor;
  
  /**
   * Stays 999 until the last loading step sets it to 0.
   */
  public int state = 999;
  
  //镜头
  public static int xForCamera;
  public static int yForCamera;
  private int selectedIndex2 = -1;
  //图像加载进度
  private byte loadStep;
  //关卡名
  private String levelName;
  
  //主角背景等资源图像
  private Image groundImage;
  private Image dataBarImage;
  private Image bloodImage;
  private Image digitImage1;
  private Image digitImage2;
  private Image playerImage;
  private Image jiangshiImage;
  private Image qinyongImage;
  private Image fireImage;
  private Image kulouImage;
  private Image guancaiImage;
  private Image hamaImage;
  private Image baguaImage;
  private Image xiaoguoImage;
  private Image bannerImage;
  private Image explosionImage;
  private Image deadImage;
  private Image playerRunImage;
  private Image super1Image;
  private Image boxImage;
  private Image guanImage;
  private Image bossImage;
  private Image boatImage;
  private Image flashOverlay;
  private Image backImage;
  private Image[] itemImages = new Image[2];
  private Image lvImage;
  private Image arrowImage;
  private Image blood0Image;
  private Image coinImage;
  private Image huoImage;
  private Image[] wallImages = new Image[7];
  private Image bufferA;
  private Image bufferB;
  
  //根据主角所在格子的地图值，在空位生成一个投射物
  private boolean trySpawnItem()
  {
    //取主角所在格子的行列
    int j = (this.player.y + 34) / Level.tileHeight;
    int k = (this.player.x + this.player.width / 2) / Level.tileWidth;
    
    if (this.player.objectMap[j][k] == 17)
    {
      if (this.player.triggerMap[j][k] == 2)
      {
        if ((this.player.y + 34) % Level.tileHeight > 12) {
          // Each branch takes the first empty projectile slot. When every slot is full the loop
          // ends without returning, and the later checks also find no slot, so the method returns
          // false.
          for (int l = 0; l < this.player.projectiles.length; l++) {
            if (this.player.projectiles[l] == null)
            {
              this.player.projectiles[l] = new Projectile(this.player);
              this.player.projectiles[l].x = (k * Level.tileWidth);
              this.player.projectiles[l].y = (j * Level.tileHeight + 12);
              this.player.projectiles[l].frame = 0;
              this.player.projectiles[l].direction = 0;
              return true;
            }
          }
        }
        else if ((this.player.y + 34) % Level.tileHeight < 12) {
          for (int l = 0; l < this.player.projectiles.length; l++) {
            if (this.player.projectiles[l] == null)
            {
              this.player.projectiles[l] = new Projectile(this.player);
              this.player.projectiles[l].x = (k * Level.tileWidth);
              this.player.projectiles[l].y = (j * Level.tileHeight - 8);
              this.player.projectiles[l].frame = 0;
              this.player.projectiles[l].direction = 0;
              return true;
            }
          }
        }
      }
      else if ((this.player.y + 34) % Level.tileHeight < 17) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight - 8);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          }
        }
      }
    }
    
    if (this.player.objectMap[j][k] == 18) {
      if ((this.player.y + 34) % Level.tileHeight < 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight - 15);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          }
        }
      }
    }
    if (this.player.triggerMap[j][k] == 1) {
      if ((this.player.y + 34) % Level.tileHeight >= 17) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 17);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    
    if (this.player.triggerMap[j][k] == 6) {
      if ((this.player.y + 34) % Level.tileHeight >= 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 17);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    // The checks run in order, and the first slot found returns. For objectMap 17 with triggerMap
    // 2 and an offset of exactly 12, the first block spawns nothing. This block then still spawns
    // at j * tileHeight + 10.
    if (this.player.triggerMap[j][k] == 2) {
      if ((this.player.y + 34) % Level.tileHeight >= 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 10);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    //没有可生成的位置
    return false;
  }
  
  
  //卸载
  public final void releaseImages()
  {
    //地面
    this.groundImage = null;
    //状态栏
    this.dataBarImage = null;
    //主角
    this.playerImage = null;
    //八卦
    this.baguaImage = null;
    //箱子
    this.boxImage = null;
    this.itemImages[0] = null;
    this.itemImages[1] = null;
    //岩石
    this.bannerImage = null;
    //爆炸
    this.explosionImage = null;
    //死亡
    this.deadImage = null;
    this.playerRunImage = null;
    this.super1Image = null;
    //数字
    this.digitImage1 = null;
    this.digitImage2 = null;
    this.fireImage = null;
    this.kulouImage = null;
    this.guanImage = null;
    this.huoImage = null;
    //墙
    this.wallImages[0] = null;
    this.wallImages[1] = null;
    this.wallImages[2] = null;
    this.wallImages[3] = null;
    this.wallImages[4] = null;
    this.wallImages[5] = null;
    this.wallImages[6] = null;
    this.blood0Image = null;
    this.coinImage = null;
    this.bossImage = null;
    this.arrowImage = null;
    this.hamaImage = null;
    this.backImage = null;
    this.guancaiImage = null;
    this.xiaoguoImage = null;
    this.boatImage = null;
    this.flashOverlay = null;
    this.qinyongImage = null;
    //缓冲图
    this.bufferA = null;
    this.bufferB = null;
    // This drops the arrays themselves. Loading steps 9, 10 and 19 to 25 index them, so the arrays
    // must be recreated before loadImageStep runs again. Otherwise those steps throw, are caught,
    // and stay stuck.
    this.wallImages = null;
    this.itemImages = null;
  }
  
  //加载本层开场敌人图像和关卡名
  private void loadFloorBoss()
  {
    try
    {
     // An index outside 0 to 4 leaves actor and levelName as they were. A failed image load is
     // printed and swallowed, and actor may stay unset.
     switch (Level.levelIndex)
      {
      case 0: 
        this.jiangshiImage = Image.createImage("/main_jiangshi.png");
        this.actor = new Actor(this.jiangshiImage, 35, 47, 1);
        // A negative x equal to the actor's width puts its right edge at x = 0.
        this.actor.setPosition(-35, 230);
        this.levelName = "Tomb 1st Floor";
        break;
      case 1: 
        this.qinyongImage = Image.createImage("/main_qinyong.png");
        this.actor = new Actor(this.qinyongImage, 61, 48, 2);
        this.actor.setPosition(-61, 229);
        this.levelName = "Tomb 2nd Floor";
        break;
      case 2: 
        this.fireImage = Image.createImage("/main_fire.png");
        this.actor = new Actor(this.fireImage, 45, 55, 3);
        this.actor.setPosition(-45, 222);
        this.levelName = "Tomb 3rd Floor";
        break;
      case 3: 
        this.kulouImage = Image.createImage("/main_kulou.png");
        this.actor = new Actor(this.kulouImage, 49, 51, 4);
        this.actor.setPosition(-49, 226);
        this.levelName = "Tomb 4th Floor";
        break;
      case 4: 
        this.guancaiImage = Image.createImage("/main_guancai.png");
        this.actor = new Actor(this.guancaiImage, 37, 55, 5);
        this.actor.setPosition(-37, 222);
        this.levelName = "Tomb 5th Floor";
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  //每次调用加载一步图像
  private void loadImageStep() {
    try {
      switch (this.loadStep)
      {
      case 0: 
        //地面
        this.groundImage = Image.createImage("/main_ground.png");
        break;
      case 1: 
        //状态栏
        this.dataBarImage = Image.createImage("/main_dataBar.png");
        break;
      case 2:
        this.xiaoguoImage = Image.createImage("/main_xiaoguo.png");
        this.bloodImage = Image.createImage("/main_blood.png");
        break;
      case 3:
        //主角
        this.playerImage = Image.createImage("/main_player.png");
        break;
      case 4:
        //八卦
        this.baguaImage = Image.createImage("/main_bagua.png");
        break;
      case 5:
        //箱子
        this.boxImage = Image.createImage("/main_box0.png");
        break;
      case 6: 
        this.guanImage = Image.createImage("/main_guan.png");
        break;
      case 7: 
        this.hamaImage = Image.createImage("/main_hama.png");
        break;
      case 8:
        //按关卡加载额外的敌人图像
        switch (Level.levelIndex)
        {
        case 0: 
          this.qinyongImage = Image.createImage("/main_qinyong.png");
          break;
        case 1: 
          this.fireImage = Image.createImage("/main_fire.png");
          break;
        case 2: 
          this.kulouImage = Image.createImage("/main_kulou.png");
          break;
        case 3: 
          this.guancaiImage = Image.createImage("/main_guancai.png");
        }
        
        break;
      case 9: 
        this.itemImages[0] = Image.createImage("/main_items0.png");
        break;
      case 10: 
        this.itemImages[1] = Image.createImage("/main_items1.png");

        break;
      case 11: 
        //岩石
        this.bannerImage = Image.createImage("/main_rock.png");
        break;
      case 12: 
        //爆炸
        this.explosionImage = Image.createImage("/main_baozha.png");
        break;
      case 13:
        //死亡
        this.deadImage = Image.createImage("/main_dead.png");
        break;
      case 14:  
        this.playerRunImage = Image.createImage("/main_super0.png");
        break;
      case 15: 
        this.super1Image = Image.createImage("/main_super1.png");
        break;
      case 16: 
        //数字
        this.digitImage1 = Image.createImage("/main_numb.png");
        this.digitImage2 = Image.createImage("/main_numb2.png");
        break;
      case 17: 
        this.lvImage = Image.createImage("/main_lv.png");
        break;
      case 18:
        this.huoImage = Image.createImage("/main_huo.png");
        break;
      case 19: 
        //墙0
        this.wallImages[0] = Image.createImage("/main_wall0.png");
        break;
      case 20: 
        //墙1
        this.wallImages[1] = Image.createImage("/main_wall1.png");
        break;
      case 21: 
        //墙2
        this.wallImages[2] = Image.createImage("/main_wall2.png");
        break;
      case 22: 
        //墙3
        this.wallImages[3] = Image.createImage("/main_wall3.png");
        break;
      case 23: 
        //墙4
        this.wallImages[4] = Image.createImage("/main_wall4.png");
        break;
      case 24: 
        //墙5
        this.wallImages[5] = Image.createImage("/main_wall5.png");
        break;
      case 25: 
        //墙6
        this.wallImages[6] = Image.createImage("/main_wall6.png");
        break;
      case 26: 
        this.blood0Image = Image.createImage("/main_blood0.png");
        this.coinImage = Image.createImage("/main_blood1.png");
        break;
      case 27:  
        this.bossImage = Image.createImage("/main_keybox.png");
        this.boatImage = Image.createImage("/main_keykuang.png");
        this.flashOverlay = Image.createImage("/main_key.png");
        break;
      case 28: 
        this.arrowImage = Image.createImage("/main_five.png");
        this.backImage = Image.createImage("/main_back.png");
        break;
      case 29: 
        //缓冲图
        this.bufferA = Image.createImage(12 * Level.tileWidth, 12 * Level.tileHeight);
        break;
      case 30:  
        //缓冲图
        this.bufferB = Image.createImage(12 * Level.tileWidth, 12 * Level.tileHeight);
        break;
      case 31:
        //加载完毕，初始化关卡
        this.state = 0;
        initStage();
      }

      // The increment sits inside the try, so a step that throws is not advanced and runs again on
      // the next call. loadStep is a byte, so calls that keep coming after step 31 carry it past
      // 127 to -128 and, 224 calls later, back to 0, which starts loading again and rebuilds the
      // stage. Callers should stop once state becomes 0.
      this.loadStep = ((byte)(this.loadStep + 1));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void initStage()
  {
    // This is set before building, so it is true even when levelIndex matches no case and nothing
    // is built.
    GameFlags.stageReady = true;
    
    switch (Level.levelIndex)
     {
     case 0: 
      initStage0();
      break;
     case 1: 
      buildStageOne();
      break;
     case 2: 
      buildStageTwo();
      break;
     case 3: 
      buildLevelOne();
      break;
     case 4: 
      buildLevelTwo();
      break;
    }
  }
  
  //第一关
  private void initStage0()
  {
    //主角
    this.player = new Actor(this.playerImage, this.playerRunImage, this.super1Image, 24, 42, 0);
    // Places the player at column 8 plus half its width plus 1. For width 24 that gives 8 *
    // tileWidth + 13, 30 pixels above the top of row 20.
    this.player.setPosition(Level.tileWidth * 8 + 
      this.player.width / 2 + 1, 
      Level.tileHeight * 20 - 30);
    
    this.player.direction = 1;
    
    this.player.groundMap = Level.area0GroundMap();
    this.player.objectMap = Level.area0ObjectMap();
    this.player.triggerMap = Level.area0TriggerMap();
    this.player.overlayMap = Level.area0OverlayMap();
    
    
    this.player.setAction(6);
    
    //镜头
    xForCamera = (this.player.x - (240 - this.player.width) / 2);
    if (xForCamera + 240 > this.player.groundMap[0].length * Level.tileWidth) {
      xForCamera = this.player.groundMap[0].length * Level.tileWidth - 240;
    }
    if (xForCamera < 0) {
      xForCamera = 0;
    }
    
    // The visible height is 297 minus the data bar, so dataBarImage must already be loaded. The
    // clamping follows the same order as for x.
    yForCamera = (this.player.y - (297 - this.dataBarImage.getHeight() - this.player.height) / 2);
    if (yForCamera + (297 - this.dataBarImage.getHeight()) > this.player.groundMap.length * Level.tileHeight) {
      yForCamera = this.player.groundMap.length * Level.tileHeight - (297 - this.dataBarImage.getHeight());
    }
    if (yForCamera < 0) {
      yForCamera = 0;
    }
    
    //第0区的敌人
    byte[][] enemyMap = Level.area0Enemies();
    
    for (int i = 0; i < enemyMap.length; i++) {
      // The width is taken from row 0, so every row of the enemy map must be that long.
      for (int j = 0; j < enemyMap[0].length; j++)
      {
        Actor enemy;
        switch (enemyMap[i][j])
        {
        case 1: 
          enemy = new Actor(this.jiangshiImage, this.blood0Image, this.coinImage, 35, 47, 1);
          // Centres the enemy in its tile and puts its bottom edge at the tile's vertical middle.
          // Integer division truncates toward zero, so for a 35-pixel enemy on column 5 of
          // 32-pixel tiles, x = 160 + (-3 / 2) = 159.
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 35) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 47);
          break;
        case 2: 
          enemy = new Actor(this.qinyongImage, this.blood0Image, this.coinImage, 61, 48, 2);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 61) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 48);
          break;
        case 3: 
          enemy = new Actor(this.fireImage, this.blood0Image, this.coinImage, 45, 55, 3);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 45) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        case 4: 
          enemy = new Actor(this.kulouImage, this.blood0Image, this.coinImage, 49, 51, 4);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 49) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 51);
          break;
        case 5: 
          enemy = new Actor(this.guancaiImage, this.blood0Image, this.coinImage, 37, 55, 5);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 37) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        default: 
          enemy = null;
        }
        
        if (enemy != null) {
          enemy.area = 0;
          enemy.groundMap = Level.area0GroundMap();
          enemy.objectMap = Level.area0ObjectMap();
          enemy.triggerMap = Level.area0TriggerMap();
          enemy.overlayMap = Level.area0OverlayMap();
          this.enemies.addElement(enemy);
        }
      }
    }
    //第2区的敌人
    byte[][] area2EnemyMap = Level.area2Enemies();
    
    for (int i = 0; i < area2EnemyMap.length; i++) {
      for (int j = 0; j < area2EnemyMap[0].length; j++)
      {
        Actor enemy;
        switch (area2EnemyMap[i][j])
        {
        case 1: 
          enemy = new Actor(this.jiangshiImage, this.blood0Image, this.coinImage, 35, 47, 1);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 35) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 47);
          break;
        case 2: 
          enemy = new Actor(this.qinyongImage, this.blood0Image, this.coinImage, 61, 48, 2);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 61) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 48);
          break;
        case 3: 
          enemy = new Actor(this.fireImage, this.blood0Image, this.coinImage, 45, 55, 3);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 45) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        case 4: 
          enemy = new Actor(this.kulouImage, this.blood0Image, this.coinImage, 49, 51, 4);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 49) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 51);
          break;
        case 5: 
          enemy = new Actor(this.guancaiImage, this.blood0Image, this.coinImage, 37, 55, 5);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 37) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        default: 
          enemy = null;
        }
        
        if (enemy != null) {
          enemy.area = 2;
          enemy.groundMap = Level.area2GroundMap();
          enemy.objectMap = Level.area2ObjectMap();
          enemy.triggerMap = Level.area2TriggerMap();
          enemy.overlayMap = Level.area2OverlayMap();
          
          // Only the area 2 enemy from cell row 5, column 5 is marked.
          if ((i == 5) && (j == 5))
          {
            enemy.marked = true;
          }
          this.enemies.addElement(enemy);
        }
      }
    }
    //蛤蟆
    for (int i = 0; i < Level.hamaData.length; i++)
    {
      Actor enemy = new Actor(this.hamaImage, this.blood0Image, this.coinImage, 25, 29, 9);
      

      enemy.setPosition(Level.hamaData[i][0], Level.hamaData[i][1]);
      enemy.subType = ((byte)Level.hamaData[i][2]);
      enemy.area = ((byte)Level.hamaData[i][3]);
      // hamaData rows are {x, y, subType, area}. Only areas 0 and 1 get maps assigned here, so an
      // entry with any other area gets none.
      if (enemy.area == 0)
      {
        enemy.groundMap = Level.area0GroundMap();
        enemy.objectMap = Level.area0ObjectMap();
        enemy.triggerMap = Level.area0TriggerMap();
        enemy.overlayMap = Level.area0OverlayMap();
      }
      else if (enemy.area == 1)
      {
        enemy.groundMap = Level.area1GroundMap();
        enemy.objectMap = Level.area1ObjectMap();
        enemy.triggerMap = Level.area1TriggerMap();
        enemy.overlayMap = Level.area1OverlayMap();
      }
      
      // init runs only after the maps are assigned.
      enemy.init();
      this.enemies.addElement(enemy);
    }
    
    
    this.spawnPoints = new Coin[Level.spawnPointData.length];
    for (int j = 0; j < Level.spawnPointData.length; j++)
    {
      this.spawnPoints[j] = new Coin();
      this.spawnPoints[j].x = Level.spawnPointData[j][0];
      this.spawnPoints[j].y = Level.spawnPointData[j][1];
      this.spawnPoints[j].area = ((byte)Level.spawnPointData[j][2]);
    }
    
    //触发点
    this.triggers = new Coin[Level.triggerData.length];
    for (int j = 0; j < Level.triggerData.length; j++)
    {
      this.triggers[j] = new Coin();
      this.triggers[j].x = Level.triggerData[j][0];
      this.triggers[j].y = Level.triggerData[j][1];
      // The byte casts keep only the low 8 bits, so data values must fit in -128 to 127.
      this.triggers[j].type = ((byte)Level.triggerData[j][2]);
      this.triggers[j].area = ((byte)Level.triggerData[j][3]);
    }

    this.monsters = new Actor[11];
    this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
    // Monsters are placed with their bottom edge on the top of the given row, at row * tileHeight
    // - height.
    this.monsters[0].setPosition(8 * Level.tileWidth, 4 * Level.tileHeight - 31);this.monsters[0].area = 0;
    
    this.monsters[1] = new Actor(this.wallImages[1], 25, 50, 10);
    this.monsters[1].setPosition(7 * Level.tileWidth, 17 * Level.tileHeight - 50);this.monsters[1].area = 0;
    this.monsters[2] = new Actor(this.wallImages[1], 25, 50, 10);
    this.monsters[2].setPosition(10 * Level.tileWidth, 17 * Level.tileHeight - 50);this.monsters[2].area = 0;
    this.monsters[3] = new Actor(this.wallImages[2], 50, 34, 11);
    this.monsters[3].setPosition(14 * Level.tileWidth, 18 * Level.tileHeight - 34);this.monsters[3].area = 0;
    
    this.monsters[4] = new Actor(this.wallImages[3], 25, 52, 12);
    this.monsters[4].setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 52);this.monsters[4].area = 1;
    this.monsters[5] = new Actor(this.wallImages[3], 25, 52, 12);
    this.monsters[5].setPosition(4 * Level.tileWidth, 5 * Level.tileHeight - 52);this.monsters[5].area = 1;
    
    this.monsters[6] = new Actor(this.wallImages[1], 25, 50, 10);
    this.monsters[6].setPosition(3 * Level.tileWidth, 3 * Level.tileHeight - 50);this.monsters[6].area = 2;
    this.monsters[7] = new Actor(this.wallImages[1], 25, 50, 10);
    this.monsters[7].setPosition(7 * Level.tileWidth, 3 * Level.tileHeight - 50);this.monsters[7].area = 2;
    this.monsters[8] = new Actor(this.wallImages[5], 25, 52, 14);
    this.monsters[8].setPosition(5 * Level.tileWidth, 8 * Level.tileHeight - 52);this.monsters[8].area = 2;
    this.monsters[9] = new Actor(this.wallImages[6], 25, 34, 15);
    // These two sit 5 pixels lower than bottom-on-row alignment.
    this.monsters[9].setPosition(0 * Level.tileWidth, 4 * Level.tileHeight - 34 + 5);this.monsters[9].area = 2;
    this.monsters[10] = new Actor(this.wallImages[6], 25, 34, 15);
    this.monsters[10].setPosition(10 * Level.tileWidth, 4 * Level.tileHeight - 34 + 5);this.monsters[10].area = 2;
  }
}
