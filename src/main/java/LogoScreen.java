/*
 * Loads the two splash images once and draws each over a white 176 by 205 fill. The first is
 * centered and the second is placed at (32, 50).
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen {
    private Image logo1;
    private Image logo2;

    public LogoScreen() {
        loadImages();
    }

    private void loadImages() {
        try {
            this.logo1 = Image.createImage("/Logo_1.png");
            this.logo2 = Image.createImage("/Logo_2.png");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void drawLogo1(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 205);
        // Centering example: an image 100 wide gets x = (176 - 100) >> 1 = 38.
        g.drawImage(this.logo1, (176 - this.logo1.getWidth()) >> 1, (205 - this.logo1.getHeight()) >> 1, 0);
    }

    public final void drawLogo2(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 205);
        g.drawImage(this.logo2, 0x20, 50, 0);
    }

    public final void releaseImages() {
        this.logo1 = null;
        this.logo2 = null;
    }
}
