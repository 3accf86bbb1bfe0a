import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Holds the player, the shared camera and the backdrop whose height sets the vertical view size.
 * checkPortalHit moves the player between areas and recenters the camera.
 */
public final class GameScene {

	private Vector projectiles = new Vector();
	private Actor player;
	/**
	 * cameraX and cameraY are static, so every GameScene shares one camera. A portal hit in any
	 * instance moves the view for all of them.
	 */
	public static int cameraX, cameraY;
	private int curtainWidth;
	/**
	 * The backdrop's height is subtracted from 297 to get the vertical view size, so it must be
	 * set before checkPortalHit runs.
	 */
	private Image backdrop;
	/**
	 * state starts at 999, and every portal hit in this class writes 111 before anything else
	 * changes.
	 */
	public int state = 999;
	/**
	 * selectedIndex starts at -1, and every portal hit writes -1 back, so an index picked in the
	 * old area never carries into the new one.
	 */
	public int selectedIndex = -1;

	// Moves the player to the linked area when standing on a portal.
	private void checkPortalHit() {
		// The probe point is the player's horizontal center and a point 32 px below player.y,
		// whatever player.height is. All bounds are strict, so a probe exactly on an edge does not
		// count. Branches are chained with else-if, so at most one portal fires per call and the
		// first one listed wins where windows overlap. An area outside 0 to 10 matches nothing.
		// Every hit needs a non-null player and backdrop and a player.tileMap with at least one
		// row.
		if (player.area == 0) {
			// The first area-0 portal is a 25 px column at the left map edge, with the probe y
			// between 12 and 50. It leads to area 10.
			if (player.x + player.width / 2 > 0 * Level.tileWidth
					&& player.x + player.width / 2 < 0 * Level.tileWidth + 25 && player.y
					+ 32 > 0 * Level.tileHeight + 12 && player.y + 32 < 0 * Level.tileHeight + 50) {
				// PORTAL !!
				state = 111;
				// Order matters in every branch. The camera code reads the player's position after
				// setPosition and reads the map size through tileMap. It must therefore follow
				// setPosition and any map swap; moved earlier, it would center on the old spot and
				// clamp against the old map.
				selectedIndex = -1;
				player.area = 10; // set player area
				// Maps are reloaded only when crossing between the start area (0), the side area
				// (10) and the nine maze areas. Moves among areas 1 to 9 keep whatever four maps
				// are loaded. All four are replaced together so the player never holds maps from
				// two different places.
				player.tileMap = Level.sideAreaMap(); // update level map
				player.tileSheet = Level.sideAreaTileSheet();
				player.objectMap = Level.sideAreaObjects();
				player.eventMap = Level.sideAreaEvents();
				// The player arrives in area 10 at column 2, 38 px before row 3 in y.
				player.setPosition(2 * Level.tileWidth, 3 * Level.tileHeight - 38); // set player position
				// This centers the player's box in the 240 px view: x = 200 and width = 24 give
				// 200 - 108 = 92. Integer division drops the half pixel when 240 - width is odd.
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				// The clamp takes the length of row 0 as the width of the whole map, so tileMap
				// needs at least one row.
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				// This left clamp must run after the right clamp. On a map narrower than 240 px
				// the right clamp goes negative: 10 tiles of 16 px give 160 - 240 = -80. This
				// check then pins it to 0, so the left edge always wins.
				if (cameraX < 0) {
					cameraX = 0;
				}
				// The view height is 297 minus the backdrop's height, so backdrop must be loaded
				// before any portal can fire, and a taller backdrop shrinks the view. With a 57 px
				// backdrop the view is 240 px, and a player at y = 300 with height 32 gives 300 -
				// (240 - 32) / 2 = 196.
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				// The map height is tileMap.length rows times tileHeight, and the view may not
				// extend past it.
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				// As with x, this runs last so the top edge wins when the map is shorter than the
				// view.
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 11 * Level.tileWidth
					&& player.x + player.width / 2 < 11 * Level.tileWidth + 25
					&& player.y + 32 > 0 * Level.tileHeight + 12 && player.y + 32 < 0
					* Level.tileHeight + 50) {
				// PORTAL !!
				state = 111;
				// The second area-0 portal, at column 11, shares the same y band and also leads to
				// area 10, but lands at column 10 near row 15. Which portal is taken decides where
				// the player arrives.
				selectedIndex = -1;
				player.area = 10; // set player area
				player.tileMap = Level.sideAreaMap(); // update level map
				player.tileSheet = Level.sideAreaTileSheet();
				player.objectMap = Level.sideAreaObjects();
				player.eventMap = Level.sideAreaEvents();
				player.setPosition(10 * Level.tileWidth, 15 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 5 * Level.tileWidth
					&& player.x + player.width / 2 < 5 * Level.tileWidth + 50
					&& player.y + 32 > 14 * Level.tileHeight - 16 && player.y + 32 < 14
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				// This is the portal into the maze. Its column is 50 px wide, twice the usual 25,
				// and its probe band runs 25 px from 16 px before row 14. It leads to area 8.
				selectedIndex = -1;
				player.area = 8; // set player area
				// The maze maps loaded here stay in place for every move among areas 1 to 9, since
				// those moves never reassign them.
				player.tileMap = Level.mazeMap(); // update level map
				player.tileSheet = Level.mazeTileSheet();
				player.objectMap = Level.mazeObjects();
				player.eventMap = Level.mazeEvents();
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 5 * Level.tileWidth
					&& player.x + player.width / 2 < 5 * Level.tileWidth + 50
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				// This portal uses the same 50 px column as the area-8 portal above and is told
				// apart from it only by row band, row 10 here against row 14 there. It enters area
				// 2 at the top, row 1.
				selectedIndex = -1;
				player.area = 2; // set player area
				player.tileMap = Level.mazeMap(); // update level map
				player.tileSheet = Level.mazeTileSheet();
				player.objectMap = Level.mazeObjects();
				player.eventMap = Level.mazeEvents();
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			}
		} else if (player.area == 10) {
			// Area 10 has only two exits, both back to area 0, matching the two area-0 portals
			// that lead here. Column 1 near row 3 returns to column 0 of area 0, and column 11
			// near row 15 returns to column 11.
			if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 3 * Level.tileHeight - 16 && player.y + 32 < 3
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Leaving area 10 reloads the start-area maps, since the side-area maps are still
				// loaded.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				player.setPosition(0 * Level.tileWidth, 2 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 11 * Level.tileWidth
					&& player.x + player.width / 2 < 11 * Level.tileWidth + 25
					&& player.y + 32 > 15 * Level.tileHeight - 16 && player.y + 32 < 15
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				player.setPosition(11 * Level.tileWidth, 2 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 1) {
			// Areas 1 to 9 share the same four windows. Top is at column 3 with a 20 px band
			// starting 10 px before row 1. Bottom is at column 7 near row 10, and left is at
			// column 1 near row 5. Right is at column 9 with a band starting 10 px before row 5.
			// Each exit lands near the opposite side of the next area: top exits at tile (6, 10),
			// bottom at (4, 1), left at (8, 5) and right at (2, 5). Area 1 exits: top to 7, bottom
			// to 4, left to 3, right to 2.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// The nine areas form a 3 by 3 grid with rows 1-2-3, 4-5-6 and 7-8-9 that wraps on
				// every side. Top goes three back (1 to 7), bottom three on (1 to 4), left to the
				// previous area in its row (1 to 3) and right to the next (1 to 2). The only
				// exceptions are the left exit of area 3 and the right exit of area 4, which lead
				// to area 0.
				player.area = 7; // set player area
				// No maps are reassigned here, so the camera clamps below use the size of the map
				// already loaded.
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 2) {
			// Area 2 exits: top to 8, bottom to 5, left to 1, right to 3.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 3) {
			// Area 3 exits: top to 9, bottom to 6, left to area 0, right to 1.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Area 3's left exit leaves the grid for area 0, so unlike the other exits of
				// areas 1 to 9 it reloads the start-area maps.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				// Adding width / 2 puts the probe x at 5 * tileWidth + width, which lies inside
				// the 50 px column of both area-0 maze portals whenever width < 50. The probe y
				// lands at 9 * tileHeight, outside the area-2 band that starts at 10 * tileHeight
				// - 16 whenever tileHeight is at least 16.
				player.setPosition(5 * Level.tileWidth + player.width / 2, 9 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 4) {
			// Area 4 exits: top to 1, bottom to 7, left to 6, right to area 0.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Area 4's right exit is the other way out of the grid to area 0, so it also
				// reloads the start-area maps.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				// The probe lands at 14 * tileHeight - 22 + 32 = 14 * tileHeight + 10. The area-8
				// portal requires the probe y to be less than 14 * tileHeight + 9, so arriving
				// here is one pixel past that band and does not by itself trigger either maze
				// portal.
				player.setPosition(5 * Level.tileWidth + player.width / 2, 14 * Level.tileHeight - 22); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 5) {
			// Area 5 exits: top to 2, bottom to 8, left to 4, right to 6.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 6) {
			// Area 6 exits: top to 3, bottom to 9, left to 5, right to 4.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 7) {
			// Area 7 exits: top to 4, bottom to 1, left to 9, right to 8.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 8) {
			// Area 8 exits: top to 5, bottom to 2, left to 7, right to 9. This is also where the
			// row-14 portal of area 0 lands, at tile (6, 10).
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 9) {
			// Area 9 exits: top to 6, bottom to 3, left to 8, right to 7.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		}
	}
}
