/*
 * Scrolls a fixed text upward over a background image for the ending screen. The constructor
 * splits the text into lines once and records their total height. Each paint draws the lines at
 * scrollY and then lowers scrollY by one. GameCanvas closes the screen once scrollY reaches minus
 * totalHeight.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CreditsScreen {
    private Image background;
    private int offsetY = 0;
    private int lineHeight;
    private int viewHeight = 0xA5;
    private String[] lines;
    private String text = "\tIn the assistant Adelaide with the help of Professor Zhang has the five elements have collected debris, when the last piece of debris into the wheel when the five elements,The sky Choi Wan churn, the sun was finally willing to reveal that gorgeous glory. Vault monster came up in smoke when the sound of fear rages hoarsely.When the sun shine on the earth again, it finally ended a few months since the dark days ... ...";
    public int scrollY = 90;
    public int totalHeight;

    public CreditsScreen() {
        loadBackground();
        this.lineHeight = DrawHelper.fontH + 2;
        this.lines = DrawHelper.wrapText(this.text, DrawHelper.font, 0x9C);
        // The height of the wrapped lines, spacing included.
        this.totalHeight = this.lines.length * this.lineHeight;
    }

    public final void paint(Graphics g) {
        g.drawImage(this.background, 0, 0, 0);
        // offsetY is recomputed from scrollY on every frame and is held at or above minus
        // totalHeight. Example: 10 lines of height 14 give a totalHeight of 140. The first frame
        // draws at 90, and 230 paints bring scrollY to -140.
        this.offsetY = this.scrollY;
        if (this.offsetY < -this.totalHeight) {
            this.offsetY = -this.totalHeight;
        }
        DrawHelper.drawLines(g, this.lines, DrawHelper.font, 10, 0x66, this.lineHeight, this.viewHeight, this.offsetY, 0xFFFFFF);
        this.scrollY--;
    }

    private void loadBackground() {
        try {
            // If loading fails, the error is printed and background stays null.
            this.background = Image.createImage("/end_Bg.png");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void releaseBackground() {
        this.background = null;
    }
}
