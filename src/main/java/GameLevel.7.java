import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds one level's actors and runs their per-tick movement, collision and drawing against the
 * shared scroll offset.
 */
public final class GameLevel {
	private Random random = new Random();
	private Vector effects = new Vector(); // flames spawned from broken triggers
	private Vector bullets = new Vector(); // enemies that have been killed
	private Vector enemies2 = new Vector(); // living enemies
	private Vector items = new Vector(); // enemy shots aimed at the player
	private Sprite player;
	private Coin[] triggers;
	private Sprite[] enemies;
	/**
	 * World-to-screen offset subtracted from every draw position. It is static, so every level
	 * instance shares one camera.
	 */
	public static int scrollX;
	public static int scrollY;
	/**
	 * For example, a table entry of 3 gives 30.
	 */
	private int baseDelay = GameData.delayTable[GameData.levelIndex] * 10;
	private int animStep = -23;
	private int selectedIndex = -1;
	private Image panelImage;
	private Image hudImage;
	private Image backgroundImage;
	private Image coinImage;
	private Image baguaImage;
	private Image bottomImage;
	private Image backgroundImage2;
	private Image baozhaImage;
	private Image deathImage;
	private Image bombImage;
	private Image triggerImage;
	private Image extraFrameA;
	private Image blood0Image;
	private Image blood1Image;
	private Image huoImage;

	/**
	 * Moves the enemy shots one step along their heading (1=up, 2=down,
	 * 3=left, 4=right) and removes those that hit the player or have
	 * travelled for 12 steps.
	 */
	private void updateShots() {
		// Removing an element shifts the rest down, so i-- makes the loop revisit the same index.
		for (int i = 0; i < items.size(); i++) {
			Item item;
			if ((item = (Item) items.elementAt(i)).rank == player.rank
					&& !player.flashing && player.overlapsBody(item.x,
					item.y, item.width, item.height)) {
				// A shot that hits is removed before it moves. While the player is flashing, shots
				// pass through and keep flying.
				player.takeDamage(item.damage);
				items.removeElementAt(i);
				i--;
			} else {
				switch (item.direction) {
				case 1:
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
				item.age++;
				// The range is 12 steps of 12 pixels, about 144 pixels. A direction outside 1..4
				// never moves but still ages out.
				if (item.age >= 12) {
					items.removeElementAt(i);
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
		if (player.world.rank != player.rank) {
			return;
		}
		if (player.world.state == 1) {
			switch (player.world.direction) {
			case 1:
				graphics.drawRegion(backgroundImage2, 50 + 25
						* player.world.frame, 0, 25, 25, 0, player.world.x
						- scrollX, player.world.y - scrollY, 0);
				break;
			case 2:
				graphics.drawRegion(backgroundImage2, 100 + 25
						* player.world.frame, 0, 25, 25, 0, player.world.x
						- scrollX, player.world.y - scrollY, 0);
				break;
			case 3:
				graphics.drawRegion(backgroundImage2, 0
						+ 25 * player.world.frame, 0, 25, 25, 0,
						player.world.x - scrollX, player.world.y
								- scrollY, 0);
				break;
			case 4:
				// the right heading reuses the left frames, mirrored
				graphics.drawRegion(backgroundImage2, 0
						+ 25 * player.world.frame, 0, 25, 25, 2,
						player.world.x - scrollX, player.world.y
								- scrollY, 0);
			}
		} else if (player.world.state == 2) {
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
	private void movePlayer() {
		if (player.world == null) {
			return;
		}
		if (player.world.state == 1) {
			// The loop keeps going after a hit, so every overlapping enemy of the same rank is
			// struck in the same tick.
			for (int i = 0; i < enemies2.size(); i++) {
				Sprite enemy;
				if (((Sprite) (enemy = (Sprite) enemies2
						.elementAt(i))).rank == player.world.rank
						&& enemy.overlapsBody(player.world.x,
								player.world.y, 25, 25)) {
					// Set to -1 rather than 0 because state is now 2, so the else-if at the end of
					// this call advances it to 0 in this same tick. Tile hits below set 0 directly
					// because that branch is not reached again this tick.
					player.world.frame = -1;
					player.world.state = 2;
					enemy.receiveCriticalHit(player.detectRange);
					if (enemy.deathTimer == 0) {
						// Moving the enemy out of enemies2 stops later collision checks from
						// finding it; the i-- keeps the next element from being skipped.
						bullets.addElement(enemy);
						enemies2.removeElementAt(i);
						i--;
					}
				}
			}
		}
		if (player.world.state == 1) {
			switch (player.world.direction) {
			case 1:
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
					// The blocking test looks at the current leading edge, sampled 5 pixels in
					// from each side of the 25-pixel box, before the shot moves 15 pixels.
					player.world.y -= 15;
					player.world.frame++;
					player.world.frame %= 2;
				} else {
					player.world.frame = 0;
					player.world.state = 2;
				}
				break;
			case 2:
				// The bottom edge (y + 25) is tested against the row count so the lookup below
				// stays inside the layer.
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
				// Uses the width of row 0, so every row of groundLayer must be the same length.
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
			// Explosion frames 0, 1 and 2 are drawn (source x 0, 20, 40). On the tick frame
			// reaches 3 the shot is cleared.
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
		int reserved1 = 0;
		int reserved2 = 0;
		int reserved3 = 0;
		int reserved4 = 0;
		int reserved5 = 0;
		int enemyCount = enemies2.size();
		int deadCount = bullets.size();
		int triggerCount = triggers.length;
		int enemyArrayCount = enemies.length;
		// The extra slot holds the player, who is placed last.
		int total = enemyCount + deadCount + triggerCount + enemyArrayCount + 1;
		Object[] drawOrder = new Object[total];
		for (int k = 0; k < enemyCount; k++) {
			drawOrder[k] = enemies2.elementAt(k);
		}

		for (int l = 0; l < deadCount; l++) {
			drawOrder[enemyCount + l] = bullets.elementAt(l);
		}

		System.arraycopy(triggers, 0, drawOrder, enemyCount + deadCount,
				triggerCount);
		System.arraycopy(enemies, 0, drawOrder, enemyCount + deadCount
				+ triggerCount, enemyArrayCount);
		drawOrder[total - 1] = player;
		for (int i = 0; i < total; i++) {
			for (int j = 1; j < total - i; j++) {
				int bottomA = 0;
				int bottomB = 0;
				if (drawOrder[j - 1] instanceof Sprite) {
					bottomA = ((Sprite) drawOrder[j - 1]).posY
							+ ((Sprite) drawOrder[j - 1]).height;
				} else if (drawOrder[j - 1] instanceof Coin) {
					bottomA = ((Coin) drawOrder[j - 1]).x + 28;
				} else if (drawOrder[j - 1] == null) {
					// Empty slots get a key larger than any on-screen bottom edge, so they sink to
					// the end.
					bottomA = 9999;
				}
				if (drawOrder[j] instanceof Sprite) {
					bottomB = ((Sprite) drawOrder[j]).posY
							+ ((Sprite) drawOrder[j]).height;
				}
				else if (drawOrder[j] instanceof Coin) {
					bottomB = ((Coin) drawOrder[j]).x + 28;
				} else if (drawOrder[j] == null) {
					bottomB = 9999;
				}
				// Swapping only on strictly greater keeps the sort stable. On equal bottoms the
				// insertion order holds, so the player, inserted last, is drawn over the others.
				if (bottomA > bottomB) {
					Object swap = null;
					swap = drawOrder[j - 1];
					drawOrder[j - 1] = drawOrder[j];
					drawOrder[j] = swap;
				}
			}

		}
		for (int idx = 0; idx < total; idx++) {
			if (drawOrder[idx] == null) {
				continue;
			}
			if (drawOrder[idx] instanceof Coin) {
				Coin pickup;
				if (((pickup = (Coin) drawOrder[idx]).rank == player.rank
						&& pickup.x + 29 - scrollX >= 0 && pickup.x
						- scrollX <= 176 && pickup.y + 29 - scrollY >= 0 && pickup.y
						- scrollY <= 205
						- panelImage.getHeight())) {
					DrawHelper.drawImageClipped(graphics, pickup.x - scrollX,
							pickup.y - scrollY, 29, 29, triggerImage, 29
							* pickup.breakFrame, 0);
				}
			} else if (drawOrder[idx] instanceof Sprite) {
				// update() runs for every sprite before the rank and screen test, so off-screen
				// sprites keep animating.
				Sprite enemy;
				(enemy = (Sprite) drawOrder[idx]).update();
				if (enemy.rank == player.rank
						&& enemy.posX + enemy.width - scrollX >= 0
						&& enemy.posX - scrollX <= 176
						&& enemy.posY + enemy.height - scrollY >= 0
						&& enemy.posY - scrollY <= 205
								- panelImage.getHeight()) {
					// These effects are drawn before the sprite itself, so they share its depth
					// slot and appear underneath it.
					if (enemy.kind == 16 && enemy.sequenceIndex == 1) {
						drawExplosion(graphics);
					}
					if (enemy.kind == 0) {
						drawPlayerShot(graphics);
					}
					if (enemy.kind == 9) {
						drawItems(graphics);
					}
					// With deathTimer at 1 or 2, both the sprite and the death overlay are drawn.
					// From 3 on, only the overlay is drawn, at frame deathTimer - 1 (for example 3
					// gives source x 54). The overlay is 27x54, centred horizontally and aligned
					// to the sprite's bottom edge.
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
								deathImage,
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
	private void spawnPuffs() {
		for (int i = 0; i < triggers.length; i++) {
			if (triggers[i] != null && triggers[i].breakFrame > 0) {
				triggers[i].breakFrame++;
				// breakFrame 0 means intact. checkCollisions moves it to 1, and frames 1 to 3 are
				// drawn before the slot is cleared here.
				if (triggers[i].breakFrame >= 4) {
					Flame particle;
					(particle = new Flame()).type = randomTokenVariant();
					// The flame sits 2 pixels right and 11 pixels down (26 - 15) from the
					// trigger's origin and inherits its rank.
					particle.x = triggers[i].x + 2;
					particle.y = (triggers[i].y + 26) - 15;
					particle.rank = triggers[i].rank;
					effects.addElement(particle);
					// A cleared slot is skipped by collisions and sorts to the end of the draw
					// order.
					triggers[i] = null;
				}
			}
		}

	}

	/**
	 * Draws the player's children that are on screen; on a tile of kind 17
	 * over ground 2 only the upper 18 pixels are drawn.
	 */
	private void drawCrates(Graphics graphics) {
		for (int i = 0; i < player.children.length; i++) {
			if (player.children[i] != null
					&& player.children[i].rank == player.rank
					&& player.children[i].x + 25 - scrollX >= 0
					&& player.children[i].x - scrollX <= 176
					&& player.children[i].y + 25- scrollY >= 0
					&& player.children[i].y - scrollY <= 205
							- panelImage.getHeight()) {
				// The tile is sampled at (x + 12, y + 20), near the bottom centre of the 25x25
				// box.
				if (player.children[i].objectLayer[(player.children[i].y
						+ 20)
						/ GameData.tileHeight][(player.children[i].x
						+ 12)
						/ GameData.tileWidth] == 17
						&& player.children[i].groundLayer[(player.children[i].y + 20)
								/ GameData.tileHeight][(player.children[i].x + 12)
								/ GameData.tileWidth] == 2) {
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
	 * shortened on the same tiles as in drawCrates.
	 */
	private void drawDoors(Graphics graphics) {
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
					// The overlay's bottom edge is aligned with the child's (top = y + 25 - 57).
					// The shortened version keeps the same top and drops the lowest 7 rows.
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
	 * it overlaps, animates, and expires after stateDuration ticks.
	 */
	private void checkCollisions() {
		for (int k = 0; k < player.children.length; k++) {
			if (player.children[k] == null) {
				continue;
			}
			// Cleared every tick, so drawDoors only shows current contacts.
			player.children[k].touching = false;
			for (int i = 0; i < triggers.length; i++) {
				// The trigger's hit box is the 10x15 area at (x + 5, y + 14). Edges that only
				// touch do not count.
				if (triggers[i] == null
						|| triggers[i].rank != player.rank
						|| player.children[k].x + 25 <= triggers[i].x + 5
						|| player.children[k].x >= triggers[i].x + 5 + 10
						|| player.children[k].y + 25 <= triggers[i].y + 14
						|| player.children[k].y >= triggers[i].y + 14 + 15) {
					continue;
				}
				player.children[k].touching = true;
				triggers[i].hits++;
				// hits is kept on the trigger, so contacts from all children add up. The trigger
				// starts breaking on the 11th touching tick.
				if (triggers[i].hits > 10) {
					triggers[i].breakFrame++;
					player.children[k] = null;
					// mode is decremented each time a child slot is cleared, both here and on
					// expiry below.
					player.mode--;
				}
				// A child wears down at most one trigger per tick. If that trigger broke, the
				// child is gone and skips the enemy checks.
				break;
			}

			if (player.children[k] != null) {
				for (int l = 0; l < enemies2.size(); l++) {
					Sprite enemy;
					if (((Sprite) (enemy = (Sprite) enemies2
							.elementAt(l))).rank == player.rank
							&& enemy.overlapsRect(player.children[k].x,
									player.children[k].y, 25, 25)) {
						player.children[k].touching = true;
						// nextInt() can be negative, so the spread runs both ways. For example,
						// detectRange 20 gives damage from 11 to 29. detectRange must be at least
						// 2, or the remainder divides by zero.
						enemy.takeDamage(player.detectRange
								+ (random.nextInt() % (player.detectRange >> 1)));
						if (enemy.deathTimer == 0) {
							bullets.addElement(enemy);
							enemies2.removeElementAt(l);
							l--;
						}
					}
				}

				player.children[k].frame++;
				player.children[k].frame %= 8;
				player.children[k].age++;
				// frame cycles 0 to 7 (source x up to 175), while age only grows until it reaches
				// stateDuration.
				if (player.children[k].age >= player.stateDuration) {
					player.children[k] = null;
					player.mode--;
				}
			}
		}

	}
}
