import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Level state plus the door table that moves the player and recomputes the shared view offset.
 */
public final class GameLevel {
    /**
     * Screen width in pixels; the horizontal clamps keep exactly this many pixels of map in view.
     */
    private static final int PHONE_WIDTH = 176;
    /**
     * Full screen height. The vertical clamps subtract panelImage's height from this and treat
     * only the remainder as map view.
     */
    private static final int PHONE_HEIGHT = 205;
    /**
     * Written to countdown by every door in checkPortalTouch, both those that stay in an area and
     * those that change it.
     */
    private static final int TRANSITION_PAUSE = 111;

    private Vector entities = new Vector<>();
    private Sprite player;
    /**
     * Starts at 999 and is reset to TRANSITION_PAUSE each time a door is used.
     */
    public int countdown = 999;
    /**
     * Static, so a door taken through any GameLevel instance moves this shared offset; scrollY
     * behaves the same way.
     */
    public static int scrollX;
    public static int scrollY;
    private int fadeStep = -23;
    /**
     * Must be loaded before checkPortalTouch reaches any door, because every branch calls
     * getHeight on it to size the vertical view.
     */
    private Image panelImage;

    /* Moves the player through the door he stands on, switching areas where needed, and recenters the view. */
    private void checkPortalTouch() {
        // Only ranks 0, 1 and 2 have doors; any other rank leaves the player and the view
        // untouched. Each rank's doors form one else-if chain, so at most one door fires per call
        // and the first matching window in source order wins. Reordering branches changes
        // behaviour wherever two windows overlap.
        if (player.rank == 0) {
            // Door test: the horizontal center posX + width / 2 must lie strictly between col *
            // tileWidth and col * tileWidth + 25. The probe posY + 32 must lie strictly between
            // row * tileHeight - 16 and that value plus 25. Both bounds are exclusive, so each
            // axis accepts 24 pixel values. With a tileWidth of 16 and column 10, centers 161 to
            // 184 match, while 160 and 185 do not.
            if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 7 * GameData.tileHeight - 16 && player.posY + 32 < 7 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // Destination stays in area 0: rank and the tile arrays are unchanged, so the
                // clamps below measure the same map. This door pairs with the one at column 9, row
                // 19, which lands at column 11, row 7. Moving either door means updating the
                // other's landing spot.
                player.setPosition(8 * GameData.tileWidth, 19 * GameData.tileHeight - 30);

                // Centers the player horizontally by splitting the width left after the sprite
                // evenly on both sides. With width 16 and posX 200: scrollX = 200 - (176 - 16) / 2
                // = 120.
                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                // Right clamp: the map's pixel width is the column count of row 0 times tileWidth,
                // and the view may not pass it. tileLayout needs at least one row here, or reading
                // tileLayout[0] throws.
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                // This left clamp runs after the right clamp. When the map is narrower than 176
                // pixels, the right clamp leaves a negative offset, and this line resets it to 0
                // so the map pins to the left edge. Swapping the two clamps would leave the view
                // at a negative offset on small maps.
                if (scrollX < 0) scrollX = 0;

                // Same centering, but over the height left after panelImage. For example, a panel
                // 45 high leaves a view of 160; with player height 32 and posY 300, scrollY = 300
                // - (160 - 32) / 2 = 236.
                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                // Bottom clamp against rows times tileHeight uses the reduced view height, so the
                // last map row lines up with the bottom of that reduced view.
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                // As with scrollX, this clamp comes last, so a map shorter than the reduced view
                // pins to the top with scrollY 0.
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 9 * GameData.tileWidth && player.posX + (player.width / 2) < 9 * GameData.tileWidth + 25 && player.posY + 32 > 19 * GameData.tileHeight - 10 && player.posY + 32 < 19 * GameData.tileHeight - 10 + 25) {

                // This door's window is based on row * tileHeight - 10 rather than - 16, so its
                // vertical band sits 6 pixels lower than the first door's.
                countdown = TRANSITION_PAUSE;
                player.setPosition(11 * GameData.tileWidth, 7 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 17 * GameData.tileWidth && player.posX + (player.width / 2) < 17 * GameData.tileWidth + 25 && player.posY + 32 > 6 * GameData.tileHeight - 16 && player.posY + 32 < 6 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(14 * GameData.tileWidth, 15 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 15 * GameData.tileWidth && player.posX + (player.width / 2) < 15 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(18 * GameData.tileWidth, 6 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 2 * GameData.tileHeight - 16 && player.posY + 32 < 2 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(8 * GameData.tileWidth, 14 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 7 * GameData.tileWidth && player.posX + (player.width / 2) < 7 * GameData.tileWidth + 25 && player.posY + 32 > 14 * GameData.tileHeight - 16 && player.posY + 32 < 14 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(20 * GameData.tileWidth, 2 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 13 * GameData.tileHeight - 10 && player.posY + 32 < 13 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(5 * GameData.tileWidth, 18 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 6 * GameData.tileWidth && player.posX + (player.width / 2) < 6 * GameData.tileWidth + 25 && player.posY + 32 > 18 * GameData.tileHeight - 16 && player.posY + 32 < 18 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(20 * GameData.tileWidth, 13 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 4 * GameData.tileWidth && player.posX + (player.width / 2) < 4 * GameData.tileWidth + 25 && player.posY + 32 > 8 * GameData.tileHeight - 10 && player.posY + 32 < 8 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(12 * GameData.tileWidth, 19 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 11 * GameData.tileWidth && player.posX + (player.width / 2) < 11 * GameData.tileWidth + 25 && player.posY + 32 > 19 * GameData.tileHeight - 10 && player.posY + 32 < 19 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(5 * GameData.tileWidth, 8 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 4 * GameData.tileWidth && player.posX + (player.width / 2) < 4 * GameData.tileWidth + 25 && player.posY + 32 > 6 * GameData.tileHeight - 16 && player.posY + 32 < 6 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(9 * GameData.tileWidth, 13 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 13 * GameData.tileHeight - 10 && player.posY + 32 < 13 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(5 * GameData.tileWidth, 6 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 13 * GameData.tileWidth && player.posX + (player.width / 2) < 13 * GameData.tileWidth + 25 && player.posY + 32 > 9 * GameData.tileHeight - 10 && player.posY + 32 < 9 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(17 * GameData.tileWidth, 11 * GameData.tileHeight - 32);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 18 * GameData.tileWidth && player.posX + (player.width / 2) < 18 * GameData.tileWidth + 25 && player.posY + 32 > 11 * GameData.tileHeight - 10 && player.posY + 32 < 11 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(14 * GameData.tileWidth, 9 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 11 * GameData.tileHeight - 10 && player.posY + 32 < 11 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(0 * GameData.tileWidth, 15 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 1 * GameData.tileWidth && player.posX + (player.width / 2) < 1 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 10 && player.posY + 32 < 15 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(21 * GameData.tileWidth, 11 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 14 * GameData.tileWidth && player.posX + (player.width / 2) < 14 * GameData.tileWidth + 25 && player.posY + 32 > 2 * GameData.tileHeight - 16 && player.posY + 32 < 2 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(20 * GameData.tileWidth, 7 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 21 * GameData.tileWidth && player.posX + (player.width / 2) < 21 * GameData.tileWidth + 25 && player.posY + 32 > 7 * GameData.tileHeight - 10 && player.posY + 32 < 7 * GameData.tileHeight - 10 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(15 * GameData.tileWidth, 2 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 17 * GameData.tileWidth && player.posX + (player.width / 2) < 17 * GameData.tileWidth + 25 && player.posY + 32 > 8 * GameData.tileHeight - 16 && player.posY + 32 < 8 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(11 * GameData.tileWidth, 15 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 15 * GameData.tileHeight - 16 && player.posY + 32 < 15 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(16 * GameData.tileWidth, 8 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 18 * GameData.tileHeight - 10 && player.posY + 32 < 18 * GameData.tileHeight - 10 + 25) {

                // Leaving area 0 for area 1; the pause is set just as for doors within the area.
                countdown = TRANSITION_PAUSE;

                // rank picks which door chain runs on the next call, so it must change together
                // with the four tile arrays below. Otherwise area-0 door windows would be tested
                // against area-1 tiles.
                player.rank = 1;
                // The four arrays are swapped before setPosition and before the scroll clamps,
                // because the clamps read tileLayout's dimensions. Clamping against the old area's
                // size would place the view for the wrong map.
                player.tileLayout = GameData.area1Layout();
                player.tileIds = GameData.area1TileIds();
                player.tileFlags = GameData.area1TileFlags();
                player.blockMap = GameData.area1BlockMap();
                // Landing spot in area 1, in the same top-left region that area 1's door back to
                // area 0 watches.
                player.setPosition(0 * GameData.tileWidth, 2 * GameData.tileHeight - 32);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 20 * GameData.tileWidth && player.posX + (player.width / 2) < 20 * GameData.tileWidth + 25 && player.posY + 32 > 9 * GameData.tileHeight - 16 && player.posY + 32 < 9 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;

                // Same rule as the area-1 switch: rank and all four arrays change together, before
                // the move and the clamps.
                player.rank = 2;
                player.tileLayout = GameData.area2Layout();
                player.tileIds = GameData.area2TileIds();
                player.tileFlags = GameData.area2TileFlags();
                player.blockMap = GameData.area2BlockMap();
                // Lands at column 6, row 2 of area 2, near that area's door back to area 0.
                player.setPosition(6 * GameData.tileWidth, 2 * GameData.tileHeight - 42);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            }
        } else if (player.rank == 1) {
            // Area 1's only door is fixed near the map's top-left corner regardless of tile size.
            // The center must lie strictly between 0 and 25 (values 1 to 24), and the probe
            // strictly between 12 and 50. That gives 37 vertical values, wider than the 24 used by
            // area 0's doors.
            if (player.posX + (player.width / 2) > 0 * GameData.tileWidth && player.posX + (player.width / 2) < 0 * GameData.tileWidth + 25 && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 50) {

                countdown = TRANSITION_PAUSE;

                // Returning to area 0 restores rank and all four area-0 arrays together, before
                // setPosition and the clamps read tileLayout.
                player.rank = 0;
                player.tileLayout = GameData.area0Layout();
                player.tileIds = GameData.area0TileIds();
                player.tileFlags = GameData.area0TileFlags();
                player.blockMap = GameData.area0BlockMap();
                // Lands at column 19, row 18, next to the area-0 door at column 20, row 18 that
                // leads into area 1.
                player.setPosition(19 * GameData.tileWidth, 18 * GameData.tileHeight - 30);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            }
        } else if (player.rank == 2) {
            // Door back to area 0 at column 6, with the probe strictly between 12 and 36 (values
            // 13 to 35). It sits near the column-6, row-2 landing spot used by the area-0 door
            // that leads into area 2.
            if (player.posX + (player.width / 2) > 6 * GameData.tileWidth && player.posX + (player.width / 2) < 6 * GameData.tileWidth + 25 && player.posY + 32 > 0 * GameData.tileHeight + 12 && player.posY + 32 < 0 * GameData.tileHeight + 36) {

                countdown = TRANSITION_PAUSE;

                player.rank = 0;
                player.tileLayout = GameData.area0Layout();
                player.tileIds = GameData.area0TileIds();
                player.tileFlags = GameData.area0TileFlags();
                player.blockMap = GameData.area0BlockMap();
                // Lands at column 19, row 9, next to the area-0 door at column 20, row 9 that
                // leads into area 2.
                player.setPosition(19 * GameData.tileWidth, 9 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 2 * GameData.tileWidth && player.posX + (player.width / 2) < 2 * GameData.tileWidth + 25 && player.posY + 32 > 5 * GameData.tileHeight - 16 && player.posY + 32 < 5 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // Stays in area 2. Paired with the door at column 12, row 12, which lands at
                // column 3, row 5.
                player.setPosition(11 * GameData.tileWidth, 12 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 12 * GameData.tileWidth && player.posX + (player.width / 2) < 12 * GameData.tileWidth + 25 && player.posY + 32 > 12 * GameData.tileHeight - 16 && player.posY + 32 < 12 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                player.setPosition(3 * GameData.tileWidth, 5 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 10 * GameData.tileWidth && player.posX + (player.width / 2) < 10 * GameData.tileWidth + 25 && player.posY + 32 > 5 * GameData.tileHeight - 16 && player.posY + 32 < 5 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // Stays in area 2. Paired with the door at column 0, row 12, which lands at column
                // 9, row 5.
                player.setPosition(1 * GameData.tileWidth, 12 * GameData.tileHeight - 38);

                scrollX = player.posX - (PHONE_WIDTH - player.width) / 2;
                if (scrollX + PHONE_WIDTH > player.tileLayout[0].length * GameData.tileWidth) scrollX = player.tileLayout[0].length * GameData.tileWidth - PHONE_WIDTH;
                if (scrollX < 0) scrollX = 0;

                scrollY = player.posY - (PHONE_HEIGHT - panelImage.getHeight() - player.height) / 2;
                if (scrollY + (PHONE_HEIGHT - panelImage.getHeight()) > player.tileLayout.length * GameData.tileHeight) scrollY = player.tileLayout.length * GameData.tileHeight - (PHONE_HEIGHT - panelImage.getHeight());
                if (scrollY < 0) scrollY = 0;

            } else if (player.posX + (player.width / 2) > 0 * GameData.tileWidth && player.posX + (player.width / 2) < 0 * GameData.tileWidth + 25 && player.posY + 32 > 12 * GameData.tileHeight - 16 && player.posY + 32 < 12 * GameData.tileHeight - 16 + 25) {

                countdown = TRANSITION_PAUSE;
                // The center window here is 1 to 24, so only a player at the map's left edge
                // matches.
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

}
