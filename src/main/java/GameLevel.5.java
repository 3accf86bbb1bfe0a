import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Holds the player sprite, the view offset and the logic that moves the player between areas. The
 * area is held in player.rank. Rank 0 uses the main map, rank 10 the upper map, and ranks 1 to 9
 * the rooms map.
 */
public final class GameLevel {

	private Vector items = new Vector();
	private Sprite player;
	/**
	 * Starts at 999. Every area change in handlePress sets it to 111 whichever exit was taken.
	 */
	public int countdown = 999;
	/**
	 * Static, so one offset is shared by every GameLevel. The writes through "this" in handlePress
	 * still set this single class-wide value. It is the left pixel of the 176-pixel-wide view in
	 * map coordinates. After an area change it lies in 0..mapWidth-176, or is 0 when the map is
	 * narrower than 176.
	 */
	public static int scrollX;
	/**
	 * Top pixel of the view in map coordinates. The view is 205 pixels tall minus the panel image
	 * height. It is clamped the same way as scrollX.
	 */
	public static int scrollY;
	private int selectedIndex = -1;
	/**
	 * Must be loaded before handlePress runs, because its height is taken out of the 205-pixel
	 * view height in every scroll computation.
	 */
	private Image panelImage;



	// When the player stands on an exit of the current area, moves him to the
	// linked area (loading its map where needed) and recentres the view on him.
	private void handlePress() {
		// The rank tests form one else-if chain, so at most one area change happens per call. An
		// exit in the new area is only checked on the next call. A rank outside 0..10, or a
		// position inside no exit box, leaves everything unchanged.
		if (this.player.rank == 0) {
			// Every exit test uses the sprite's horizontal centre (posX + width/2) and posY + 32
			// as the foot point, whatever the sprite height. All comparisons are strict, so a
			// point exactly on a box edge does not trigger. This first rank 0 exit is a box 25
			// pixels wide from x = 0, with feet between 12 and 50, i.e. pixels 1..24 by 13..49.
			// The "0 *" keeps the column/row form of the other tests.
			if (this.player.posX + this.player.width / 2 > 0 * GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 0
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 0 * GameData.tileHeight + 12
					&& this.player.posY + 32 < 0
							* GameData.tileHeight + 50) {
				// Set on every area change, to 111 in all branches.
				this.countdown = 111;
				// Rank 0 has two exits into rank 10 and two into the rooms map (ranks 8 and 2).
				this.player.rank = 10;
				// All four map arrays are swapped together so the layout, ids, properties and
				// block map always come from the same map. They must be replaced before the scroll
				// clamp below, which sizes the map from tileLayout.
				this.player.tileLayout = GameData.getUpperLayout();
				this.player.tileIds = GameData.getUpperTileIds();
				this.player.tileProperties = GameData.getUpperTileProperties();
				this.player.blockMap = GameData.getUpperBlockMap();
				// Arrival point on the upper map: column 2, with y at row 3 raised by 38 pixels.
				// This runs before the scroll computation because that reads posX and posY.
				this.player.setPosition(2 * GameData.tileWidth,
						3 * GameData.tileHeight - 38);
								// Centres the sprite in the 176-pixel view. With width 16 and posX
								// 150: (176-16)/2 = 80, so scrollX = 70. The division is integer,
								// so an odd width such as 15 gives 161/2 = 80.
								this.scrollX = this.player.posX
										- (176 - player.width)
										/ 2;
								// Keeps the view's right edge inside the map. With 12 columns of
								// 16 pixels the map is 192 wide, so a scrollX of 70 (70+176 = 246
								// > 192) becomes 16. tileLayout[0] requires the map to have at
								// least one row.
								if (this.scrollX + 176 > this.player.tileLayout[0].length
										* GameData.tileWidth) {
									this.scrollX = this.player.tileLayout[0].length
											* GameData.tileWidth
											- 176;
								}
								// Runs after the right clamp on purpose. On a map narrower than
								// the view, the right clamp goes negative (160-pixel map gives
								// -16), and this pins the view to the left edge at 0.
								if (this.scrollX < 0)
									this.scrollX = 0;
								// Centres vertically in the visible height 205 - panel height.
								// With a 29-pixel panel the view is 176 tall. A 32-pixel sprite at
								// posY 300 gives 300 - (176-32)/2 = 228.
								this.scrollY = this.player.posY
										- (205
												- this.panelImage.getHeight() - player.height)
										/ 2;
								// Keeps the view's bottom edge inside the map: a 20-row map of 16
								// pixels is 320 tall, so 228+176 = 404 > 320 and scrollY becomes
								// 144.
								if ((this.scrollY + 205 - this.panelImage
										.getHeight()) > (this.player.tileLayout.length * GameData.tileHeight)) {
									this.scrollY = (this.player.tileLayout.length * GameData.tileHeight)
											- (205 - this.panelImage
													.getHeight());
								}
								// As with scrollX, this comes last so a map shorter than the
								// visible height is pinned to the top.
								if (this.scrollY < 0)
									this.scrollY = 0;
			} else if (this.player.posX + this.player.width / 2 > 11
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 11
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 0 * GameData.tileHeight + 12
					&& this.player.posY + 32 < 0
							* GameData.tileHeight + 50) {
				// Second rank 0 exit: column 11, same height band as the first. It also leads to
				// the upper map, but arrives at column 10, row 15 minus 38.
				this.countdown = 111;
				this.player.rank = 10;
				this.player.tileLayout = GameData.getUpperLayout();
				this.player.tileIds = GameData.getUpperTileIds();
				this.player.tileProperties = GameData.getUpperTileProperties();
				this.player.blockMap = GameData.getUpperBlockMap();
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
				// Third rank 0 exit: a 50-pixel-wide box from column 5, with feet between row 14 -
				// 16 and row 14 + 9. It loads the rooms map and enters rank 8 at column 6, row 10
				// minus 38.
				this.countdown = 111;
				this.player.rank = 8;
				this.player.tileLayout = GameData.getRoomsLayout();
				this.player.tileIds = GameData.getRoomsTileIds();
				this.player.tileProperties = GameData.getRoomsTileProperties();
				this.player.blockMap = GameData.getRoomsBlockMap();
				this.player.setPosition(6 * GameData.tileWidth,
						10 * GameData.tileHeight - 38);
				// The centring and clamping is repeated in every branch. A change to the 176 or
				// 205 view size, or to the panel handling, has to be made in each copy to keep the
				// areas consistent.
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
				// Fourth rank 0 exit: same columns as the third, but with feet around row 10. It
				// loads the rooms map and enters rank 2 at column 4, row 1 minus 32.
				this.countdown = 111;
				this.player.rank = 2;
				this.player.tileLayout = GameData.getRoomsLayout();
				this.player.tileIds = GameData.getRoomsTileIds();
				this.player.tileProperties = GameData.getRoomsTileProperties();
				this.player.blockMap = GameData.getRoomsBlockMap();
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
			// Rank 10 has two exits, both back to rank 0 with the main map reloaded. This one is
			// at column 1 with feet between row 3 - 16 and row 3 + 9, arriving at column 0, row 2
			// minus 32.
			if (this.player.posX + this.player.width / 2 > 1
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 1
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 3 * GameData.tileHeight - 16
					&& this.player.posY + 32 < 3
							* GameData.tileHeight - 16 + 25) {
				this.countdown = 111;
				this.player.rank = 0;
				this.player.tileLayout = GameData.getMainLayout();
				this.player.tileIds = GameData.getMainTileIds();
				this.player.tileProperties = GameData.getMainTileProperties();
				this.player.blockMap = GameData.getMainBlockMap();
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
				// Second rank 10 exit: column 11, feet around row 15. It arrives on the main map
				// at column 11, row 2 minus 32.
				this.countdown = 111;
				this.player.rank = 0;
				this.player.tileLayout = GameData.getMainLayout();
				this.player.tileIds = GameData.getMainTileIds();
				this.player.tileProperties = GameData.getMainTileProperties();
				this.player.blockMap = GameData.getMainBlockMap();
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
			// Ranks 1 to 9 each have the same four exits, and move as on a 3 by 3 grid that wraps
			// at the edges. The exit at column 3 near row 1 goes one grid row up, the one at
			// column 7 near row 10 one row down, and the ones at columns 1 and 9 near row 5 one
			// step left and right. This is the upward exit, 25 pixels wide with feet between row 1
			// - 10 and row 1 + 10. It is only 20 pixels tall, where the other exits are 25.
			if (this.player.posX + this.player.width / 2 > 3
					* GameData.tileWidth
					&& this.player.posX + this.player.width / 2 < 3
							* GameData.tileWidth + 25
					&& this.player.posY + 32 > 1 * GameData.tileHeight - 10
					&& this.player.posY + 32 < 1
							* GameData.tileHeight - 10 + 20) {
				this.countdown = 111;
				// No map arrays are loaded when moving between ranks 1 to 9. They keep the rooms
				// arrays loaded when rank 0 sent the player into rank 2 or 8, so the clamps below
				// use the rooms map size.
				this.player.rank = 7;
				// Every upward exit arrives at column 6, row 10 minus 38, near the downward exit
				// of the target rank.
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
				// Downward exit, column 7 with feet around row 10. Every downward exit arrives at
				// column 4, row 1 minus 32, near the upward exit.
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
				// Leftward exit, column 1 with feet around row 5. Every leftward exit arrives at
				// column 8, row 5 minus 30, near the rightward exit.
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
				// Rightward exit, column 9 with feet between row 5 - 10 and row 5 + 15. Every
				// rightward exit arrives at column 2, row 5 minus 38.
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
			// Rank 2 follows the same grid: up to 8, down to 5, left to 1, right to 3.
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
			// Rank 3: up to 9, down to 6 and right to 1. Its leftward exit does not follow the
			// grid and leads back to rank 0.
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
				// Leaving the rooms for rank 0 needs the main map arrays reloaded before the
				// scroll clamp. Otherwise the view would be clamped against the rooms map size.
				this.countdown = 111;
				this.player.rank = 0;
				this.player.tileLayout = GameData.getMainLayout();
				this.player.tileIds = GameData.getMainTileIds();
				this.player.tileProperties = GameData.getMainTileProperties();
				this.player.blockMap = GameData.getMainBlockMap();
				// Arrives on the main map half a sprite width right of column 5, at row 9 minus
				// 32. This is near the fourth rank 0 exit box (centre between 5 and 5 columns + 50
				// pixels).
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
			// Rank 4: up to 1, down to 7 and left to 6. Its rightward exit does not follow the
			// grid and leads back to rank 0.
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
				// The main map arrays are reloaded here for the same reason as in rank 3's exit to
				// rank 0.
				this.countdown = 111;
				this.player.rank = 0;
				this.player.tileLayout = GameData.getMainLayout();
				this.player.tileIds = GameData.getMainTileIds();
				this.player.tileProperties = GameData.getMainTileProperties();
				this.player.blockMap = GameData.getMainBlockMap();
				// Arrives half a sprite width right of column 5, at row 14 minus 22. This is near
				// the third rank 0 exit box, whose feet range runs from row 14 - 16 to row 14 + 9.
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
			// Rank 5: up to 2, down to 8, left to 4, right to 6.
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
			// Rank 6: up to 3, down to 9, left to 5, right to 4 (wrapping within its grid row).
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
			// Rank 7: up to 4, down to 1 (wrapping), left to 9 (wrapping), right to 8.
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
			// Rank 8: up to 5, down to 2 (wrapping), left to 7, right to 9. Rank 8 is also where
			// the third rank 0 exit enters the rooms map.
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
			// Rank 9: up to 6, down to 3 (wrapping), left to 8, right to 7 (wrapping).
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

}
