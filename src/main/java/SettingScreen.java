/*
 * Draws a static settings screen: a black background, a title image centred on the 176 by 208
 * area, and two 28 by 14 cells cut from a second image in the bottom corners. paint needs both
 * images loaded, so it must not run after release or a failed load.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SettingScreen {
    private Image titleImage;
    private Image yesNoImage;

    public SettingScreen() {
        this.loadImages();
    }

    public final void paint(Graphics g) {
        int x = (176 - this.titleImage.getWidth()) / 2;
        int y = 208 - this.titleImage.getHeight() >> 1;
        // The colour argument comes first, so this fills the whole area with 0 (black).
        UiUtil.fillColorRect(g, 0, 0, 0, 176, 208);
        g.drawImage(this.titleImage, x, y, 0);
        // The left cell is the strip's first 28 pixels and the right cell the next 28.
        UiUtil.drawClippedImage(g, 5, 178, 28, 14, this.yesNoImage, 0, 0);
        UiUtil.drawClippedImage(g, 143, 178, 28, 14, this.yesNoImage, 28, 0);
    }

    private void loadImages() {
        try {
            this.titleImage = Image.createImage("/set_Word.png");
            this.yesNoImage = Image.createImage("/set_YesNo.png");
        } catch (IOException e) {
            System.out.println(String.valueOf(e.getMessage()) + " \u5f02\u5e38");
        }
    }

    public final void release() {
        this.titleImage = null;
        this.yesNoImage = null;
    }
}
