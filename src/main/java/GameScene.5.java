import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Holds the player, the camera position and the warp boxes. The warp boxes move the player within
 * a stage or between stages 0, 1 and 2.
 */
public final class GameScene {

	private Vector projectiles = new Vector();
	private Actor player;
	/**
	 * This starts at 999, and every warp below overwrites it with 111.
	 */
	public int state = 999;

	/**
	 * These are static, so one camera position is shared by every GameScene instance. Each warp
	 * recomputes both values from the player's new position.
	 */
	public static int cameraX = 0;
	public static int cameraY = 0;

	private Image backdrop = null;
	private Image playerImage = null;
	
	/**
	 * Every warp writes -1 here, whichever branch fires.
	 */
	public int selectedIndex = -1;

	// Moves the player to the linked spot when standing on a warp point, then recenters the camera.
	private void handleWarpTouch() {
		// Stage values other than 0, 1 and 2 fall through every branch, and nothing changes. Every
		// branch reads tiles[0] for the map width, so player.tiles must have at least one row once
		// a warp fires.
		if (player.stage == 0) {

			// A warp box is tested against the player's horizontal center and against player.y +
			// 32. All four comparisons are strict, so a point exactly on a box edge does not
			// trigger. For example, with tileWidth 16, column 10 accepts centers 161 through 184.
			// With tileHeight 16, row 7 with the -16 offset accepts player.y + 32 from 97 through
			// 120. Only the first matching box in this else-if chain fires, so boxes that share a
			// column (10, 20 and 21 here) are told apart only by their rows.
			if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (7 * Level.tileHeight) - 16
					&& (player.y + 32) < (7 * Level.tileHeight) - 16 + 25) {

				// Every warp clears the selection and sets state to 111 before moving the player,
				// whether or not the stage changes. Code that reads either field after this call
				// sees the reset values.
				selectedIndex = -1;

				state = 111;
				// A warp within the same stage keeps tiles and layers as they are; only the
				// position moves. If a destination ever lands inside another box of the same
				// stage, the next call warps again from there. Changing a destination therefore
				// means checking it against every box in this stage.
				player.setPosition(8 * Level.tileWidth, (19 * Level.tileHeight) - 30);

				// This centers the player in a 240-pixel-wide view. With x 160 and width 32 the
				// result is 160 - (208 / 2) = 56. Integer division drops the half pixel for odd
				// widths, so width 33 gives 160 - 103 = 57.
				cameraX = player.x - ((240 - player.width) / 2);
				// The right-edge clamp runs before the zero clamp on purpose. On a map narrower
				// than the view, say 200 pixels wide, the first clamp yields 200 - 240 = -40 and
				// the second lifts it to 0, so the view stays left-aligned. Swapping the two would
				// leave cameraX at -40.
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				// The visible height is 297 minus the backdrop image height, so backdrop must
				// already be loaded when any warp fires. It starts as null, and calling getHeight
				// on null throws NullPointerException. With a 57-pixel backdrop the view is 240
				// tall, and with offsetY 0 the camera sits 120 pixels above player.y.
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				// The same pair of clamps is applied vertically, bottom edge first, so a map
				// shorter than the visible height ends with cameraY at 0 rather than negative.
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (9 * Level.tileWidth)
					&& (player.x + player.width / 2) < (9 * Level.tileWidth) + 25
					&& (player.y + 32) > (19 * Level.tileHeight) - 10
					&& (player.y + 32) < (19 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(11 * Level.tileWidth, (7 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (17 * Level.tileWidth)
					&& (player.x + player.width / 2) < (17 * Level.tileWidth) + 25
					&& (player.y + 32) > (6 * Level.tileHeight) - 16
					&& (player.y + 32) < (6 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(14 * Level.tileWidth, (15 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (15 * Level.tileWidth)
					&& (player.x + player.width / 2) < (15 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 16
					&& (player.y + 32) < (15 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(18 * Level.tileWidth, (6 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (2 * Level.tileHeight) - 16
					&& (player.y + 32) < (2 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(8 * Level.tileWidth, (14 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (7 * Level.tileWidth)
					&& (player.x + player.width / 2) < (7 * Level.tileWidth) + 25
					&& (player.y + 32) > (14 * Level.tileHeight) - 16
					&& (player.y + 32) < (14 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (2 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (13 * Level.tileHeight) - 10
					&& (player.y + 32) < (13 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (18 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (6 * Level.tileWidth)
					&& (player.x + player.width / 2) < (6 * Level.tileWidth) + 25
					&& (player.y + 32) > (18 * Level.tileHeight) - 16
					&& (player.y + 32) < (18 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (13 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (4 * Level.tileWidth)
					&& (player.x + player.width / 2) < (4 * Level.tileWidth) + 25
					&& (player.y + 32) > (8 * Level.tileHeight) - 10
					&& (player.y + 32) < (8 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(12 * Level.tileWidth, (19 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (11 * Level.tileWidth)
					&& (player.x + player.width / 2) < (11 * Level.tileWidth) + 25
					&& (player.y + 32) > (19 * Level.tileHeight) - 10
					&& (player.y + 32) < (19 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (8 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (4 * Level.tileWidth)
					&& (player.x + player.width / 2) < (4 * Level.tileWidth) + 25
					&& (player.y + 32) > (6 * Level.tileHeight) - 16
					&& (player.y + 32) < (6 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(9 * Level.tileWidth, (13 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (13 * Level.tileHeight) - 10
					&& (player.y + 32) < (13 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (6 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (13 * Level.tileWidth)
					&& (player.x + player.width / 2) < (13 * Level.tileWidth) + 25
					&& (player.y + 32) > (9 * Level.tileHeight) - 10
					&& (player.y + 32) < (9 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(17 * Level.tileWidth, (11 * Level.tileHeight) - 32);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (18 * Level.tileWidth)
					&& (player.x + player.width / 2) < (18 * Level.tileWidth) + 25
					&& (player.y + 32) > (11 * Level.tileHeight) - 10
					&& (player.y + 32) < (11 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(14 * Level.tileWidth, (9 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (11 * Level.tileHeight) - 10
					&& (player.y + 32) < (11 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				// This destination is also at column 0. The zero clamp on cameraX takes effect
				// here whenever the player is narrower than 240.
				player.setPosition(0 * Level.tileWidth, (15 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (1 * Level.tileWidth)
					&& (player.x + player.width / 2) < (1 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 10
					&& (player.y + 32) < (15 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(21 * Level.tileWidth, (11 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (14 * Level.tileWidth)
					&& (player.x + player.width / 2) < (14 * Level.tileWidth) + 25
					&& (player.y + 32) > (2 * Level.tileHeight) - 16
					&& (player.y + 32) < (2 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (7 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (7 * Level.tileHeight) - 10
					&& (player.y + 32) < (7 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(15 * Level.tileWidth, (2 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (17 * Level.tileWidth)
					&& (player.x + player.width / 2) < (17 * Level.tileWidth) + 25
					&& (player.y + 32) > (8 * Level.tileHeight) - 16
					&& (player.y + 32) < (8 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(11 * Level.tileWidth, (15 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 16
					&& (player.y + 32) < (15 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(16 * Level.tileWidth, (8 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (18 * Level.tileHeight) - 10
					&& (player.y + 32) < (18 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				// The stage number and all four tile arrays are replaced before the position and
				// camera are set, because the camera clamps below read player.tiles for the map
				// size. Loading them afterwards would clamp against the previous stage's
				// dimensions.
				player.stage = 1;
				player.tiles = Level.loadStage1Tiles();
				player.layer1 = Level.loadStage1Layer1();
				player.layer2 = Level.loadStage1Layer2();
				player.layer3 = Level.loadStage1Layer3();
				// The stage 1 entry point is column 0. Its x is therefore 0 regardless of
				// tileWidth, and the horizontal clamp will hold cameraX at 0.
				player.setPosition(0 * Level.tileWidth, (2 * Level.tileHeight) - 32);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (9 * Level.tileHeight) - 16
					&& (player.y + 32) < (9 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				// Entering stage 2 follows the same order as stage 1. Its tiles and three layers
				// are in place before setPosition, so the clamps use stage 2's size.
				player.stage = 2;
				player.tiles = Level.loadStage2Tiles();
				player.layer1 = Level.loadStage2Layer1();
				player.layer2 = Level.loadStage2Layer2();
				player.layer3 = Level.loadStage2Layer3();
				player.setPosition(6 * Level.tileWidth, (2 * Level.tileHeight) - 42);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.stage == 1) {

			// The stage 1 exit uses fixed pixel bounds rather than a row offset. The center must
			// be strictly between 0 and 25, and player.y + 32 strictly between 12 and 50, which
			// means player.y from -19 through 17.
			if ((player.x + player.width / 2) > (0 * Level.tileWidth)
					&& (player.x + player.width / 2) < (0 * Level.tileWidth) + 25
					&& (player.y + 32) > (0 * Level.tileHeight) + 12
					&& (player.y + 32) < (0 * Level.tileHeight) + 50) {

				selectedIndex = -1;

				state = 111;
				// Same order as the stage 0 exits: stage and layers are replaced first, so the
				// camera clamps below measure the stage 0 map rather than the stage 1 map being
				// left.
				player.stage = 0;
				player.tiles = Level.loadStage0Tiles();
				player.layer1 = Level.loadStage0Layer1();
				player.layer2 = Level.loadStage0Layer2();
				player.layer3 = Level.loadStage0Layer3();

				// The return spot in stage 0 is given in that stage's coordinates. It is applied
				// only after the stage 0 arrays are loaded, so the camera clamps against the stage
				// 0 map.
				player.setPosition(19 * Level.tileWidth, (18 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.stage == 2) {

			// Stage 2's exit has a narrower vertical window than stage 1's. Here player.y + 32
			// must be strictly between 12 and 36, which means player.y from -19 through 3.
			if ((player.x + player.width / 2) > (6 * Level.tileWidth)
					&& (player.x + player.width / 2) < (6 * Level.tileWidth) + 25
					&& (player.y + 32) > (0 * Level.tileHeight) + 12
					&& (player.y + 32) < (0 * Level.tileHeight) + 36) {

				selectedIndex = -1;

				state = 111;
				player.stage = 0;
				player.tiles = Level.loadStage0Tiles();
				player.layer1 = Level.loadStage0Layer1();
				player.layer2 = Level.loadStage0Layer2();
				player.layer3 = Level.loadStage0Layer3();
				player.setPosition(19 * Level.tileWidth, (9 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (2 * Level.tileWidth)
					&& (player.x + player.width / 2) < (2 * Level.tileWidth) + 25
					&& (player.y + 32) > (5 * Level.tileHeight) - 16
					&& (player.y + 32) < (5 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				// Warps inside stage 2 keep the current tiles and layers. They are tested only
				// after the exit box above misses, because this is one else-if chain.
				player.setPosition(11 * Level.tileWidth, (12 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (12 * Level.tileWidth)
					&& (player.x + player.width / 2) < (12 * Level.tileWidth) + 25
					&& (player.y + 32) > (12 * Level.tileHeight) - 16
					&& (player.y + 32) < (12 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(3 * Level.tileWidth, (5 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (5 * Level.tileHeight) - 16
					&& (player.y + 32) < (5 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(1 * Level.tileWidth, (12 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (0 * Level.tileWidth)
					&& (player.x + player.width / 2) < (0 * Level.tileWidth) + 25
					&& (player.y + 32) > (12 * Level.tileHeight) - 16
					&& (player.y + 32) < (12 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(9 * Level.tileWidth, (5 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		}
	}

}
