/*
 * Shows a frame image with a block of wrapped text that scrolls one line per key press. The
 * constructor loads the frame and wraps the text to 136 pixels. paint draws the lines that fall in
 * the 168-pixel view at the current offset, and handleKey moves that offset between zero and a
 * lower bound.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen {
    private Image frame;
    private String[] infoLines;
    /**
     * Vertical text offset in pixels; it never goes above zero, and zero puts the first line at
     * the top.
     */
    private int scrollY = 0;
    private int lineStep;
    private int viewHeight = 168;

    public InfoScreen() {
        this.lineStep = UiUtil.lineHeight + 2;
        this.loadContent();
    }

    public final void paint(Graphics g) {
        g.drawImage(this.frame, 0, 0, 0);
        UiUtil.drawTextLines(g, this.infoLines, UiUtil.defaultFont, 20, 20, this.lineStep, this.viewHeight, this.scrollY, 0xFFFFFF);
    }

    public final void handleKey(int key) {
        if (key == 6) {
            this.scrollY += this.lineStep;
            if (this.scrollY >= 0) {
                this.scrollY = 0;
            }
        } else if (key == 7) {
            this.scrollY -= this.lineStep;
            // Lower bound example: with lineStep 16 and 20 lines it is -320 + (168 - 16 - 20) =
            // -188; Math.min pins text shorter than the view at 0.
            if (this.scrollY < -this.lineStep * this.infoLines.length + (this.viewHeight - this.lineStep - 20)) {
                this.scrollY = Math.min(0, -this.lineStep * this.infoLines.length + (this.viewHeight - this.lineStep - 20));
            }
        }
    }

    private void loadContent() {
        try {
            this.frame = Image.createImage("/kuang.png");
        } catch (IOException e) {
            System.out.println(String.valueOf(e.getMessage()) + " \u5f02\u5e38");
        }
        this.infoLines = UiUtil.wrapText("", UiUtil.defaultFont, 136);
    }

    public final void release() {
        this.frame = null;
    }
}
