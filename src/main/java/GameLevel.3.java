import java.util.Vector;
import javax.microedition.lcdui.Image;

// Level and playfield
public final class GameLevel {
    private Vector enemies = new Vector();
    private Vector items = new Vector();
    private Sprite player;
    public int countdown = 999;

    // Scroll
    public static int scrollX;
    /**
     * These offsets are static, so all GameLevel instances share them. They keep their values from
     * one level to the next until they are reassigned.
     */
    public static int scrollY;

    /**
     * This is read once, when the object is built, so LevelData.currentLevel must already name the
     * level. A stored time of 30 becomes 300.
     */
    private int timeLimit = LevelData.levelTimes[LevelData.currentLevel] * 10;
    private int animOffset = -23;
    private int selectedOption = -1;
    private String message;

    // Graphics
    private Image panelImage;
    private Image backgroundImage;
    private Image coinImage;
    private Image baguaImage;
    private Image bottomImage;
    private Image overlayImage;
    /**
     * Holds exactly seven enemy images; any index outside 0 to 6 throws.
     */
    private Image[] enemyImages = new Image[7];

    // Moves the player between the main map and its two side rooms when standing in a doorway
    private void handleTapZoneOne() {
        // rank is the room the player is in: 0 for the main map, 1 and 2 for the two side rooms.
        // The rank branches are chained with else-if, so at most one move happens per call, even
        // after rank has changed. A doorway is entered when the player's horizontal center (posX +
        // width / 2) and the point 32 pixels below posY both fall strictly inside a window. This
        // point is 32 pixels down whatever player.height is. The bounds are exclusive, so a
        // 25-pixel window accepts only 24 values. For example, with tileWidth 16, column 18
        // accepts centers 289 through 312.
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 18 * LevelData.tileWidth && player.posX + player.width / 2 < 18 * LevelData.tileWidth + 25
                    && player.posY + 32 > 4 * LevelData.tileHeight - 10 && player.posY + 32 < 4 * LevelData.tileHeight - 10 + 25) {
                // Every room change sets countdown to 111, replacing its starting value of 999.
                countdown = 111;
                // Rank, tile layout, tile ids, tile flags and block map are replaced as one set.
                // Leaving one out would leave the player holding data from two different rooms.
                player.rank = 1;
                player.tileLayout = LevelData.zoneOneRoomOneLayout();
                player.tileIds = LevelData.zoneOneRoomOneTileIds();
                player.tileFlags = LevelData.zoneOneRoomOneTileFlags();
                player.blockMap = LevelData.zoneOneRoomOneBlockMap();
                // The scroll lines read player.tileLayout and the new position, so the layout and
                // setPosition must both come before them. The arrival point has to lie outside
                // every doorway window of the new room; otherwise the next call moves the player
                // straight back.
                player.setPosition(0 * LevelData.tileWidth, 2 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                // The view is 176 pixels wide, so its left edge may go no further right than the
                // map width minus 176. For example, a player 24 pixels wide at posX 300 gives
                // scrollX = 300 - (176 - 24) / 2 = 224, which puts the player in the middle of the
                // view.
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                // This floor must run after the right-edge clamp. On a map narrower than 176
                // pixels the first clamp gives a negative value, and only this step brings it back
                // to 0, pinning the map to the left edge.
                if (scrollX < 0) {
                    scrollX = 0;
                }

                // The visible height is 205 minus the panel image height. panelImage must
                // therefore be loaded before any doorway is entered, or getHeight throws. With a
                // 40-pixel panel and a player 32 pixels tall, the player sits (165 - 32) / 2 = 66
                // pixels below the top of the view.
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                // These are the same two clamps as the horizontal ones, in the same order, so a
                // map shorter than the visible area keeps scrollY at 0.
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 1 * LevelData.tileWidth && player.posX + player.width / 2 < 1 * LevelData.tileWidth + 25
                    && player.posY + 32 > 4 * LevelData.tileHeight - 10 && player.posY + 32 < 4 * LevelData.tileHeight - 10 + 25) {
                // Check entrance conditions
                countdown = 111;
                player.rank = 2;
                player.tileLayout = LevelData.zoneOneRoomTwoLayout();
                player.tileIds = LevelData.zoneOneRoomTwoTileIds();
                player.tileFlags = LevelData.zoneOneRoomTwoTileFlags();
                player.blockMap = LevelData.zoneOneRoomTwoBlockMap();
                player.setPosition(2 * LevelData.tileWidth, 2 * LevelData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }

                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 0 * LevelData.tileWidth && player.posX + player.width / 2 < 0 * LevelData.tileWidth + 25
                    && player.posY + 32 > 0 * LevelData.tileHeight + 12 && player.posY + 32 < 0 * LevelData.tileHeight + 12 + 35) {
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneOneMainLayout();
                player.tileIds = LevelData.zoneOneMainTileIds();
                player.tileFlags = LevelData.zoneOneMainTileFlags();
                player.blockMap = LevelData.zoneOneMainBlockMap();
                player.setPosition(17 * LevelData.tileWidth, 4 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 2 * LevelData.tileWidth && player.posX + player.width / 2 < 2 * LevelData.tileWidth + 25
                    && player.posY + 32 > 0 * LevelData.tileHeight + 12 && player.posY + 32 < 0 * LevelData.tileHeight + 50) {
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneOneMainLayout();
                player.tileIds = LevelData.zoneOneMainTileIds();
                player.tileFlags = LevelData.zoneOneMainTileFlags();
                player.blockMap = LevelData.zoneOneMainBlockMap();
                player.setPosition(2 * LevelData.tileWidth, 4 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

    /**
     * This is the same scheme as zone one, for the second zone. On the main map (rank 0) two
     * doorways lead to rank 1 and rank 2, and each side room leads back to a fixed spot on the
     * main map. Some vertical windows here run from +12 to +50, so they are taller than the
     * 25-pixel ones. The scroll clamps match zone one.
     */
    private void handleTapZoneTwo() {
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 1 * LevelData.tileWidth && player.posX + player.width / 2 < 1 * LevelData.tileWidth + 25
                    && player.posY + 32 > 17 * LevelData.tileHeight - 10 && player.posY + 32 < 17 * LevelData.tileHeight - 10 + 25) {
                countdown = 111;
                player.rank = 1;
                player.tileLayout = LevelData.zoneTwoRoomOneLayout();
                player.tileIds = LevelData.zoneTwoRoomOneTileIds();
                player.tileFlags = LevelData.zoneTwoRoomOneTileFlags();
                player.blockMap = LevelData.zoneTwoRoomOneBlockMap();
                player.setPosition(8 * LevelData.tileWidth, 2 * LevelData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 16 * LevelData.tileWidth && player.posX + player.width / 2 < 16 * LevelData.tileWidth + 25
                    && player.posY + 32 > 4 * LevelData.tileHeight + 12 && player.posY + 32 < 4 * LevelData.tileHeight + 50) {
                // Check entrance conditions
                countdown = 111;
                player.rank = 2;
                player.tileLayout = LevelData.zoneTwoRoomTwoLayout();
                player.tileIds = LevelData.zoneTwoRoomTwoTileIds();
                player.tileFlags = LevelData.zoneTwoRoomTwoTileFlags();
                player.blockMap = LevelData.zoneTwoRoomTwoBlockMap();
                player.setPosition(5 * LevelData.tileWidth, 3 * LevelData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 8 * LevelData.tileWidth && player.posX + player.width / 2 < 8 * LevelData.tileWidth + 25
                    && player.posY + 32 > 0 * LevelData.tileHeight + 12 && player.posY + 32 < 0 * LevelData.tileHeight + 50) {
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneTwoMainLayout();
                player.tileIds = LevelData.zoneTwoMainTileIds();
                player.tileFlags = LevelData.zoneTwoMainTileFlags();
                player.blockMap = LevelData.zoneTwoMainBlockMap();
                player.setPosition(2 * LevelData.tileWidth, 17 * LevelData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if ((player.posX + player.width / 2 > 4 * LevelData.tileWidth && player.posX + player.width / 2 < 4 * LevelData.tileWidth + 25
                    && player.posY + 32 > 3 * LevelData.tileHeight - 16 && player.posY + 32 < 3 * LevelData.tileHeight - 16 + 25)
                    || (player.posX + player.width / 2 > 6 * LevelData.tileWidth && player.posX + player.width / 2 < 6 * LevelData.tileWidth + 25
                    && player.posY + 32 > 3 * LevelData.tileHeight - 16 && player.posY + 32 < 3 * LevelData.tileHeight - 16 + 25)) {
                // Room two has two doorways, at columns 4 and 6. Either one returns the player to
                // the same spot on the main map.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneTwoMainLayout();
                player.tileIds = LevelData.zoneTwoMainTileIds();
                player.tileFlags = LevelData.zoneTwoMainTileFlags();
                player.blockMap = LevelData.zoneTwoMainBlockMap();
                player.setPosition(16 * LevelData.tileWidth, 6 * LevelData.tileHeight - 30);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

    /**
     * This is the zone three version of the same scheme. Room two again has two exit doorways, and
     * the main map's two entrances sit at row 18 and row 1.
     */
    private void handleTapZoneThree() {
        if (player.rank == 0) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 1 * LevelData.tileWidth && player.posX + player.width / 2 < 1 * LevelData.tileWidth + 25
                    && player.posY + 32 > 18 * LevelData.tileHeight - 10 && player.posY + 32 < 18 * LevelData.tileHeight - 10 + 25) {
                countdown = 111;
                player.rank = 1;
                player.tileLayout = LevelData.zoneThreeRoomOneLayout();
                player.tileIds = LevelData.zoneThreeRoomOneTileIds();
                player.tileFlags = LevelData.zoneThreeRoomOneTileFlags();
                player.blockMap = LevelData.zoneThreeRoomOneBlockMap();
                player.setPosition(4 * LevelData.tileWidth, 3 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            } else if (player.posX + player.width / 2 > 18 * LevelData.tileWidth && player.posX + player.width / 2 < 18 * LevelData.tileWidth + 25
                    && player.posY + 32 > 1 * LevelData.tileHeight + 12 && player.posY + 32 < 1 * LevelData.tileHeight + 50) {
                // Check entrance conditions
                countdown = 111;
                player.rank = 2;
                player.tileLayout = LevelData.zoneThreeRoomTwoLayout();
                player.tileIds = LevelData.zoneThreeRoomTwoTileIds();
                player.tileFlags = LevelData.zoneThreeRoomTwoTileFlags();
                player.blockMap = LevelData.zoneThreeRoomTwoBlockMap();
                player.setPosition(6 * LevelData.tileWidth, 15 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 1) {
            // Check entrance conditions
            if (player.posX + player.width / 2 > 4 * LevelData.tileWidth && player.posX + player.width / 2 < 4 * LevelData.tileWidth + 25
                    && player.posY + 32 > 1 * LevelData.tileHeight + 12 && player.posY + 32 < 1 * LevelData.tileHeight + 50) {
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneThreeMainLayout();
                player.tileIds = LevelData.zoneThreeMainTileIds();
                player.tileFlags = LevelData.zoneThreeMainTileFlags();
                player.blockMap = LevelData.zoneThreeMainBlockMap();
                player.setPosition(2 * LevelData.tileWidth, 18 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        } else if (player.rank == 2) {
            // Check entrance conditions
            if ((player.posX + player.width / 2 > 5 * LevelData.tileWidth && player.posX + player.width / 2 < 5 * LevelData.tileWidth + 25
                    && player.posY + 32 > 15 * LevelData.tileHeight - 16 && player.posY + 32 < 15 * LevelData.tileHeight - 16 + 25)
                    || (player.posX + player.width / 2 > 7 * LevelData.tileWidth && player.posX + player.width / 2 < 7 * LevelData.tileWidth + 25
                    && player.posY + 32 > 15 * LevelData.tileHeight - 16 && player.posY + 32 < 15 * LevelData.tileHeight - 16 + 25)) {
                // Columns 5 and 7 both lead back to the same arrival point on the main map.
                countdown = 111;
                player.rank = 0;
                player.tileLayout = LevelData.zoneThreeMainLayout();
                player.tileIds = LevelData.zoneThreeMainTileIds();
                player.tileFlags = LevelData.zoneThreeMainTileFlags();
                player.blockMap = LevelData.zoneThreeMainBlockMap();
                player.setPosition(18 * LevelData.tileWidth, 3 * LevelData.tileHeight - 32);
                // Calculate scroll position
                scrollX = player.posX - (176 - player.width) / 2;
                if (scrollX + 176 > player.tileLayout[0].length * LevelData.tileWidth) {
                    scrollX = player.tileLayout[0].length * LevelData.tileWidth - 176;
                }
                if (scrollX < 0) {
                    scrollX = 0;
                }
                scrollY = player.posY - (205 - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (205 - panelImage.getHeight()) > player.tileLayout.length * LevelData.tileHeight) {
                    scrollY = player.tileLayout.length * LevelData.tileHeight - (205 - panelImage.getHeight());
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
            }
        }
    }

}
