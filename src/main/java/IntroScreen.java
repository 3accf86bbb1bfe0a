/*
 * Plays a level intro: a panel slides in from the left, and after a pause a compass map is drawn
 * over it with a blinking marker at the current level's spot. render advances the animation by one
 * frame per call and re-enables game input once the map is shown. Images are loaded in the
 * constructor, and render must not run after release because the images are then null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 进关动画
public final class IntroScreen {
    private Image background;                // 背景图
    private Image compass;            // 罗盘图
    private Image black;            // 代表已经走过的关卡位置
    private Image thingBackground;
    private int slideX = -176;    // 古文物背景接近x坐标
    private int frameCount;        // 动画计数器

    public IntroScreen() {
        loadImgs();
    }

    public final void render(Graphics g) {
        // Centres the panel within the screen height minus 44 pixels.
        int y = (205 - thingBackground.getHeight() - 44) >> 1;
        g.drawImage(thingBackground, slideX, y, 0);
        // Slides in from the left 30 pixels a frame and is held at 0; frameCount counts only once
        // it has landed.
        slideX += 30;
        // Starting at -176, slideX reaches 4 on the sixth frame and is clamped to 0, so the first
        // frame is drawn entirely off-screen.
        if (slideX >= 0) {
            slideX = 0;
            frameCount++;
        }

        if (frameCount >= 20) {     //等第一个动画播放完后才开始加载显示下一个动画
            g.drawImage(background, 0, 0, 0);
            g.drawImage(compass, 12, 21, 0);    // 罗盘背景

            // The marker blinks on even counts from 20 to 34. Capping the count at 100 below keeps
            // the blinking from starting again.
            if (frameCount % 2 == 0 && frameCount <= 35) {  // 让黑点闪烁
                if (GameData.level == 1) g.drawImage(black, 74, 42, 0);
                if (GameData.level == 2) g.drawImage(black, 115, 71, 0);
                if (GameData.level == 3) g.drawImage(black, 100, 120, 0);
                if (GameData.level == 4) g.drawImage(black, 49, 120, 0);
                if (GameData.level == 5) g.drawImage(black, 34, 72, 0);
            }

            // Each position whose number is greater than GameData.level gets a steady marker.
            if (GameData.level < 1)                                    // 证明已经走过的关卡位置
                g.drawImage(black, 74, 42, 0);
            if (GameData.level < 2)
                g.drawImage(black, 115, 71, 0);
            if (GameData.level < 3)
                g.drawImage(black, 100, 120, 0);
            if (GameData.level < 4)
                g.drawImage(black, 49, 120, 0);
            if (GameData.level < 5)
                g.drawImage(black, 34, 72, 0);

            GameCanvas.inputEnabled = true;
        }
        // Because 100 stays above 35, the map keeps drawing without blinking.
        if (frameCount > 100) frameCount = 100;    // 防止溢出
    }

    private void loadImgs() {
        try {
            thingBackground = Image.createImage("/thing_Bg.png");
            background = Image.createImage("/bg.png");
            compass = Image.createImage("/thing_luopan.png");
            black = Image.createImage("/thing_black.png");
        } catch (java.io.IOException ex) {
            System.out.println(ex.getMessage() + " 异常");
        }
    }

    public final void release() {
        thingBackground = null;
        background = null;
        compass = null;
        black = null;
    }
}
