import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScene {

	private Random random = new Random();
	private Vector effects = new Vector();
	private Vector blocks = new Vector();
	private Vector enemies = new Vector();
	private Vector projectiles = new Vector();
	private Actor player;
	private Coin[] spawnPoints;
	private Coin[] triggers;
	private Actor[] monsters;
	private Actor boss;
	
	/**
	 * It starts at 999, so movement and the pause toggle do nothing until something sets it to 0.
	 */
	public int state = 999;
	//0:活动
	//10:暂停
	//999:资源加载
	
	public static int cameraX, cameraY;
	
	public byte mode;
	
	private Image backdrop;
	
	private Image playerImage, crateImage, barrelImage, digits, blockImage, ballImage, coinImage2;
	private Image playerRunImage;
	private Image brickImage, birdImage, bossImage;
	private Image blood0Image, coinImage;
	private Image []digitImages = new Image[7];

	private void buildLevelOne(){
		//载入玩家
		player = new Actor(playerImage, playerRunImage, brickImage, 24, 42, 0); 
		player.setPosition(1
				*Level.tileWidth+player.width/2+1,4
				*Level.tileHeight-30); 
		player.direction = 1;
		player.tileMap = Level.levelOneTileMap();
		player.backMap = Level.levelOneBackMap();
		player.frontMap = Level.levelOneFrontMap();
		player.propMap = Level.levelOnePropMap();
		
		player.setAction(6);
		//设置镜头
		cameraX = player.x-(240-player.width)/2;
		// The right-edge clamp must come before the zero clamp. On a map narrower than 240 pixels
		// it would go negative, and the next check pulls it back to 0.
		if(cameraX+240>player.tileMap[0].length*Level.tileWidth)
			cameraX = player.tileMap[0].length*
			Level.tileWidth-240;
		
		if(cameraX < 0)
			cameraX = 0;
		// The visible height is 297 minus the backdrop image's height, so the view centres the
		// player in the space left under that strip. The bottom clamp runs before the zero clamp,
		// so a map shorter than the view ends at cameraY 0 rather than going negative.
		cameraY = player.y-(297-backdrop.getHeight()-player.height)/2;
		if(cameraY+(297-backdrop.getHeight())>player.tileMap.length*
			Level.tileHeight)
			cameraY = player.tileMap.length*
			Level.tileHeight-(297-backdrop.getHeight());
		if(cameraY < 0)
			cameraY = 0;	
		
		
		//载入一关怪物、人物
		Actor actor =null;
		{
			int i,j;
			byte[][]layout=Level.levelOneLayout();
			for(i=0;i<layout.length;i++){
				// Every row is read with the width of row 0, so the layout must be rectangular. A
				// shorter row throws, and a longer one has its extra cells skipped.
				for(j=0;j<layout[0].length;j++){
					actor =null;
					switch(layout[i][j]){
					case 1:
						actor = new Actor(crateImage,blood0Image,coinImage, 35, 47, 1);
						// The sprite is centred across its tile column, with its bottom at the
						// vertical middle of tile row i. A sprite wider than a tile, like the
						// 61-wide barrel, gets a negative offset and overhangs both neighbours
						// equally.
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-35)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-47);
						break;
					case 2:
						actor = new Actor(barrelImage,blood0Image,coinImage, 61, 48, 2);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-61)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-48);
						break;
					case 3:
						actor = new Actor(digits,blood0Image,coinImage, 45, 55, 3);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-45)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);
						break;
					case 4:
						actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-49)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-51);
						break;
					case 5:
						actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-37)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);				
						break;
					}
					if(actor !=null){
					actor.area = 0;	
					actor.tileMap = Level.levelOneTileMap();
					actor.backMap = Level.levelOneBackMap();
					actor.frontMap = Level.levelOneFrontMap();
					actor.propMap = Level.levelOnePropMap();
					
					enemies.addElement(actor);
					}
					}
			}
			
			//第11行
			actor =null;
			actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
			actor.setPosition(0*
					Level.tileWidth+(
			Level.tileWidth-37)/2,10
			*
				Level.tileHeight+
				Level.tileHeight/2-55);
			actor.area = 2;
			// Area 2 must go with the RoomTwo maps, and area 1 with the RoomOne maps. A mismatch
			// leaves an actor in one room colliding against another room's tiles.
			actor.tileMap = Level.levelOneRoomTwoTileMap();
			actor.backMap = Level.levelOneRoomTwoBackMap();
			actor.frontMap = Level.levelOneRoomTwoFrontMap();
			actor.propMap = Level.levelOneRoomTwoPropMap();
			enemies.addElement(actor);
			//第11行2
			actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
			actor.setPosition(12
					*
						Level.tileWidth+(
				Level.tileWidth-37)/2,10
				*
					Level.tileHeight+
					Level.tileHeight/2-55);
			actor.area = 2;
			actor.tileMap = Level.levelOneRoomTwoTileMap();
			actor.backMap = Level.levelOneRoomTwoBackMap();
			actor.frontMap = Level.levelOneRoomTwoFrontMap();
			actor.propMap = Level.levelOneRoomTwoPropMap();
			// Of the two room-two balls, only this one starts activated.
			actor.activated = true;
			enemies.addElement(actor);
			//第5行
			actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
			actor.setPosition(3
					*
						Level.tileWidth+(
				Level.tileWidth-49)/2,4
				*
					Level.tileHeight+
					Level.tileHeight/2-51);
			actor.area = 1;
			actor.tileMap = Level.levelOneRoomOneTileMap();
			actor.backMap = Level.levelOneRoomOneBackMap();
			actor.frontMap = Level.levelOneRoomOneFrontMap();
			actor.propMap = Level.levelOneRoomOnePropMap();
			enemies.addElement(actor);
			//第5行2
			actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
			actor.setPosition(8
					*
						Level.tileWidth+(
				Level.tileWidth-49)/2,4
				*
					Level.tileHeight+
					Level.tileHeight/2-51);
			actor.area = 1;
			actor.tileMap = Level.levelOneRoomOneTileMap();
			actor.backMap = Level.levelOneRoomOneBackMap();
			actor.frontMap = Level.levelOneRoomOneFrontMap();
			actor.propMap = Level.levelOneRoomOnePropMap();
			enemies.addElement(actor);
		}
		//载入金币数组
		int i;
		for(i =0;i<Level.levelOneCoins.length;i++){
			actor = new Actor(coinImage2,blood0Image,coinImage, 25, 29, 9);
			actor.setPosition(
					Level.levelOneCoins
							[i][0],
					Level.levelOneCoins
							[i][1]);
			// Each coin row is read as x, y, variant, area, so every row needs at least four
			// entries.
			actor.variant =(
					byte)Level.levelOneCoins
			[i][2];
			actor.area = (
					byte)Level.levelOneCoins
			[i][3];
			// The maps must match the area. A coin whose area is not 0, 1 or 2 gets no maps
			// assigned here.
			if(actor.area == 0){
				actor.tileMap = Level.levelOneTileMap();
				actor.backMap = Level.levelOneBackMap();
				actor.frontMap = Level.levelOneFrontMap();
				actor.propMap = Level.levelOnePropMap();
			}else
			if(actor.area == 1){
				actor.tileMap = Level.levelOneRoomOneTileMap();
				actor.backMap = Level.levelOneRoomOneBackMap();
				actor.frontMap = Level.levelOneRoomOneFrontMap();
				actor.propMap = Level.levelOneRoomOnePropMap();
			}else
			if(actor.area == 2){
				actor.tileMap = Level.levelOneRoomTwoTileMap();
				actor.backMap = Level.levelOneRoomTwoBackMap();
				actor.frontMap = Level.levelOneRoomTwoFrontMap();
				actor.propMap = Level.levelOneRoomTwoPropMap();
			}
			// refresh is called only after variant, area and all four maps are set, so it sees the
			// final values.
			actor.refresh();
			// Coins go into the same vector as the crates and balls, marked only by type 9.
			enemies.addElement(actor);		
		}
		//载入出生点数组
		spawnPoints = new Coin[Level.levelOneSpawns.length];
		for(i = 0;i<
				Level.levelOneSpawns.length;i
				++){
			spawnPoints[i] =
				new Coin();
			spawnPoints[i].x = 
				Level.levelOneSpawns[i][0];
			spawnPoints[i].y
			= 
				Level.levelOneSpawns[i][1];
			spawnPoints[i].area = 
			(byte)Level.levelOneSpawns[i][2];
		}
		//载入触发点数组
		triggers = new Coin[Level.levelOneTriggers.length];
		for(i = 0;i<
				Level.levelOneTriggers.length;i
				++){
			triggers[i] =
				new Coin();
			triggers[i].x = 
				Level.levelOneTriggers[i][0];
			triggers[i].y
			= 
				Level.levelOneTriggers[i][1];
			triggers[i].kind = 
			(byte)Level.levelOneTriggers[i][2];
			triggers[i].area = 
			(byte)Level.levelOneTriggers[i][3];
		}
		//载入怪物
		monsters = new Actor[13];
		monsters[0] = new Actor(bossImage,25,31,16);
		// The y value puts the sprite's bottom on the top edge of tile row 11. Each monster
		// subtracts its own height, here 31.
		monsters[0].setPosition(2*
				Level.tileWidth,11*
			Level.tileHeight-31);
		monsters[0].area = 0;
		monsters[1] = new Actor(digitImages[6],25,34,15);
		monsters[1].setPosition(10*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[1].area = 0;
		monsters[2] = new Actor(digitImages[6],25,34,15);
		monsters[2].setPosition(12*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[2].area = 0;
		monsters[3] = new Actor(digitImages[6],25,34,15);
		monsters[3].setPosition(19*
				Level.tileWidth,5*
			Level.tileHeight-34);
		monsters[3].area = 0;
		monsters[4] = new Actor(digitImages[6],25,34,15);
		monsters[4].setPosition(15*
				Level.tileWidth,7*
			Level.tileHeight-34);
		monsters[4].area = 0;	
		monsters[5] = new Actor(digitImages[6],25,34,15);
		monsters[5].setPosition(8*
				Level.tileWidth,8*
			Level.tileHeight-34);
		monsters[5].area = 0;	
		monsters[6] = new Actor(digitImages[6],25,34,15);
		monsters[6].setPosition(15*
				Level.tileWidth,13*
			Level.tileHeight-34);
		monsters[6].area = 0;
		monsters[7] = new Actor(digitImages[6],25,34,15);
		monsters[7].setPosition(5*
				Level.tileWidth,15*
			Level.tileHeight-34);
		monsters[7].area = 0;	
		monsters[8] = new Actor(digitImages[6],25,34,15);
		monsters[8].setPosition(2*
				Level.tileWidth,18*
			Level.tileHeight-34);
		monsters[8].area = 0;
		
		monsters[9] = new Actor(digitImages[2],50,34,11);
		// These extra 8 pixels, and the 7 for index 12, push the sprite lower than the row edge.
		monsters[9].setPosition(5*
				Level.tileWidth,5*
			Level.tileHeight-34+8);
		monsters[9].area = 1;
		monsters[10] = new Actor(digitImages[4],50,36,13);
		monsters[10].setPosition(2*
				Level.tileWidth,11*
			Level.tileHeight-36);
		monsters[10].area = 2;
		monsters[11] = new Actor(digitImages[4],50,36,13);
		monsters[11].setPosition(9*
		Level.tileWidth,11*
		Level.tileHeight-36);
		monsters[11].area = 2;
		
		monsters[12] = new Actor(digitImages[6],25,34,15);
		monsters[12].setPosition(6*
		Level.tileWidth,5*
		Level.tileHeight-34+7);
		monsters[12].area = 2;
		
		
		
	}
	private void buildLevelTwo(){
		//载入玩家
		player = new Actor(playerImage, playerRunImage,brickImage,24, 42, 0); //24 42是图片中每帧的宽和高
		player.setPosition(5
				*
					Level.tileWidth+player.width/2+1,18
					*
						Level.tileHeight-30); 
		player.direction = 1;
		player.tileMap = Level.levelTwoTileMap();
		player.backMap = Level.levelTwoBackMap();
		player.frontMap = Level.levelTwoFrontMap();
		player.propMap = Level.levelTwoPropMap();
		
		player.setAction(6);
		//设置镜头
		cameraX = player.x-(240-player.width)/2;
		if(cameraX+240>player.tileMap[0].length*Level.tileWidth)
			cameraX = player.tileMap[0].length*
			Level.tileWidth-240;
		
		if(cameraX < 0)
			cameraX = 0;
		cameraY = player.y-(297-backdrop.getHeight()-player.height)/2;
		if(cameraY+(297-backdrop.getHeight())>player.tileMap.length*
			Level.tileHeight)
			cameraY = player.tileMap.length*
			Level.tileHeight-(297-backdrop.getHeight());
		if(cameraY < 0)
			cameraY = 0;	
		
		
		//载入二关怪物、人物
		Actor actor =null;
		int i,j;
		{
			byte[][]layout=Level.levelTwoLayout();
			for(i=0;i<layout.length;i++){
				for(j=0;j<layout[0].length;j++){
					actor =null;
					switch(layout[i][j]){
					case 1:
						actor = new Actor(crateImage,blood0Image,coinImage, 35, 47, 1);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-35)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-47);
						break;
					case 2:
						actor = new Actor(barrelImage,blood0Image,coinImage, 61, 48, 2);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-61)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-48);
						break;
					case 3:
						actor = new Actor(digits,blood0Image,coinImage, 45, 55, 3);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-45)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);
						break;
					case 4:
						actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-49)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-51);
						break;
					case 5:
						actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-37)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);				
						break;
					}
					if(actor !=null){
					actor.area = 0;	
					actor.tileMap = Level.levelTwoTileMap();
					actor.backMap = Level.levelTwoBackMap();
					actor.frontMap = Level.levelTwoFrontMap();
					actor.propMap = Level.levelTwoPropMap();
					
					enemies.addElement(actor);
					}
					}
			}
			//载入球
			actor =null;
			for(i=0;i<
			18;i++){
				actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
				if(i%2==0){
					actor.setPosition(2
							*
								Level.tileWidth+(
						Level.tileWidth-37)/2,6
						*
							Level.tileHeight+
							Level.tileHeight/2-55);	
				}else
				if(i%2==1){
					actor.setPosition(8
							*
								Level.tileWidth+(
						Level.tileWidth-37)/2,3
						*
							Level.tileHeight+
							Level.tileHeight/2-55);	
				}
				
				// This spreads the 18 balls two per room, over areas 1 to 9. For example, i = 5
				// gives area 3 and takes the odd position at column 8, row 3.
				actor.area = (byte)(
				i/2+1);
				actor.tileMap = Level.levelTwoRoomTileMap();
				actor.backMap = Level.levelTwoRoomBackMap();
				actor.frontMap = Level.levelTwoRoomFrontMap();
				actor.propMap = Level.levelTwoRoomPropMap();
				// Only the first ball, in area 1, starts activated. The other rooms' balls keep
				// whatever state the constructor set.
				if(i==0)
				actor.activated = true;
				enemies.addElement(actor);
			}
		}
		
		//载入出生点数组
		spawnPoints = new Coin[Level.levelTwoSpawns.length];
		for(i = 0;i<
				Level.levelTwoSpawns.length;i
				++){
			spawnPoints[i] =
				new Coin();
			spawnPoints[i].x = 
				Level.levelTwoSpawns[i][0];
			spawnPoints[i].y
			= 
				Level.levelTwoSpawns[i][1];
			spawnPoints[i].area = 
			(byte)Level.levelTwoSpawns[i][2];
		}
		//载入触发点数组
		triggers = new Coin[Level.levelTwoTriggers.length];
		for(i = 0;i<
				Level.levelTwoTriggers.length;i
				++){
			triggers[i] =
				new Coin();
			triggers[i].x = 
				Level.levelTwoTriggers[i][0];
			triggers[i].y
			= 
				Level.levelTwoTriggers[i][1];
			triggers[i].kind = 
			(byte)Level.levelTwoTriggers[i][2];
			triggers[i].area = 
			(byte)Level.levelTwoTriggers[i][3];
		}
		//载入怪物
		monsters = new Actor[25];
		monsters[0] = new Actor(bossImage,25,31,16);
		monsters[0].setPosition(6*
				Level.tileWidth,2*
			Level.tileHeight-31);
		monsters[0].area = 0;
		monsters[1] = new Actor(digitImages[6],25,34,15);
		monsters[1].setPosition(2*
				Level.tileWidth,6*
			Level.tileHeight-34);
		monsters[1].area = 0;
		monsters[2] = new Actor(digitImages[6],25,34,15);
		monsters[2].setPosition(9*
				Level.tileWidth,6*
			Level.tileHeight-34);
		monsters[2].area = 0;
		monsters[3] = new Actor(digitImages[1],25,50,10);
		monsters[3].setPosition(4*
				Level.tileWidth,5*
			Level.tileHeight-50);
		monsters[3].area = 0;
		monsters[4] = new Actor(digitImages[1],25,50,10);
		monsters[4].setPosition(7*
				Level.tileWidth,5*
			Level.tileHeight-50);
		monsters[4].area = 0;
		
		monsters[5] = new Actor(digitImages[4],50,36,13);
		monsters[5].setPosition(5*
				Level.tileWidth,7*
			Level.tileHeight-36);
		// Area 10 lies past the 1 to 9 used by the ball rooms. The pairs at indices 7 to 24 give
		// each of areas 1 to 9 two monsters, at columns 3 and 7.
		monsters[5].area = 10;
		monsters[6] = new Actor(digitImages[4],50,36,13);
		monsters[6].setPosition(7*
		Level.tileWidth,12*
		Level.tileHeight-36);
		monsters[6].area = 10;
		
		monsters[7] = new Actor(digitImages[6],25,34,15);
		monsters[7].setPosition(3*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[7].area = 1;
		monsters[8] = new Actor(digitImages[6],25,34,15);
		monsters[8].setPosition(7*
				Level.tileWidth,8*
			Level.tileHeight-34);
		monsters[8].area = 1;
		monsters[9] = new Actor(digitImages[6],25,34,15);
		monsters[9].setPosition(3*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[9].area = 2;
		monsters[10] = new Actor(digitImages[6],25,34,15);
		monsters[10].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[10].area = 2;
		monsters[11] = new Actor(digitImages[6],25,34,15);
		monsters[11].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[11].area = 3;
		monsters[12] = new Actor(digitImages[6],25,34,15);
		monsters[12].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[12].area = 3;
		monsters[13] = new Actor(digitImages[6],25,34,15);
		monsters[13].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[13].area = 4;
		monsters[14] = new Actor(digitImages[6],25,34,15);
		monsters[14].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[14].area = 4;
		monsters[15] = new Actor(digitImages[6],25,34,15);
		monsters[15].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[15].area = 5;
		monsters[16] = new Actor(digitImages[6],25,34,15);
		monsters[16].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[16].area = 5;
		monsters[17] = new Actor(digitImages[6],25,34,15);
		monsters[17].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[17].area = 6;
		monsters[18] = new Actor(digitImages[6],25,34,15);
		monsters[18].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[18].area = 6;
		monsters[19] = new Actor(digitImages[6],25,34,15);
		monsters[19].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[19].area = 7;
		monsters[20] = new Actor(digitImages[6],25,34,15);
		monsters[20].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[20].area = 7;
		monsters[21] = new Actor(digitImages[6],25,34,15);
		monsters[21].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[21].area = 8;
		monsters[22] = new Actor(digitImages[6],25,34,15);
		monsters[22].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[22].area = 8;
		monsters[23] = new Actor(digitImages[6],25,34,15);
		monsters[23].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[23].area = 9;
		monsters[24] = new Actor(digitImages[6],25,34,15);
		monsters[24].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[24].area = 9;
		
		
		
	}
	
    public final void handleAction(int action) {
        //---禁用按键
        if(player.lockState!=-1)
            return;
        
        switch(action){
		case 6:
			// Movement works only in state 0, so keys pressed while paused or loading (999) are
			// dropped, not queued.
			if(state == 0)
			player.moveUp();
			break;
		case 7:
			if(state == 0)
			player.moveDown();
			break;
		case 8:
		    if(state == 0)
			player.moveLeft();
			break;
		case 9:
			if(state == 0)
			player.moveRight();
			break;
        }
    }

    public final void handleCommand(int command) {
        switch(command){
		case 10:
			break;
		case 11://暂停/继续
			// This only toggles between 0 and 10. In state 999 the command does nothing.
			if(state == 0)
				state = 10;
			else if(state == 10)
				state = 0;
			break;
		case 12:
			if(state == 0){
				//放置傀儡
				if(player.puppetCount < player.puppetLimit)
					if(trySpawnItem())
						player.puppetCount += 1;
			}else
				if(state == 10){
					// When paused in mode 0, this same command resumes the game instead of placing
					// anything.
					if(mode == 0){
					state = 0;
					} 
				}
			break;
		case 13://射击钮
			if(state == 0){
			// Each return here leaves handleCommand entirely. No later case can run.
			if(player.itemCounts[0]==
				0)
				return;
			// Only one shot may exist at a time.
			if(player.shot != null)
				return;
			fireShot();
			// The spell is used up as soon as fireShot is called, with no success check. This
			// differs from climbing below.
			player.itemCounts[0] -= 1;
			// The Level copy is what the display reads, so it must be updated with every change to
			// the count.
			Level.spellCount = player.itemCounts[0]; //显示法术数目
			}
			break;
		case 100://攀登
			if(state == 0){
			if(player.itemCounts[1]==
				0)
				return;
			if(player.foothold != null)
				return;
			// A foothold is used up only when tryClimb succeeds, and only one may exist at a time.
			if(tryClimb()){
				player.itemCounts[1] -= 1;
				Level.footholdCount = player.itemCounts[1]; //显示空中足场数目
			}
			}break;
		case 14://跳跃音符
			if(state == 0){
			if(player.itemCounts[2]==
				0)
				return;
			// A new jump cannot restart one already in progress. That would reset jumpFrame and
			// use another note.
			if(player.jumping)
				return;
			player.jumping = true;
			// Each jump starts from frame 0.
			player.jumpFrame = 0;
			player.itemCounts[2] -= 1;
			Level.jumpCount = player.itemCounts[2]; //显示Y数目
			}
			break;
		
		default:
		}
    }

}
