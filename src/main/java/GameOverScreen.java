import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏结束画面类：负责显示游戏结束图像
public final class GameOverScreen {
    // 游戏结束画面的背景图片
    private Image background;
    // 记录游戏结束画面显示的时间（帧数）
    public int elapsed;

    /**
     * A failed load leaves background null, and paint would then throw on getWidth.
     */
    public GameOverScreen() {
        // 加载游戏结束画面的背景图片
        loadImage();
    }
    // 绘制游戏结束画面的方法
    public final void paint(Graphics g) {
        // 在屏幕中央绘制游戏结束图片（居中显示）
        g.drawImage(background, 240 - background.getWidth() >> 1, 228 - background.getHeight() >> 1, 0);

        // 增加游戏结束画面的显示时间计数
        elapsed++;
        // 显示满10帧后设置就绪标志
        if (elapsed >= 10) {
            // inputEnabled is set on every frame from the tenth onward; elapsed is never reset
            // here.
            GameCanvas.inputEnabled = true;
        }
    }

    // 加载游戏结束画面背景图片的方法
    private void loadImage() {
        try {
            // 从资源文件夹加载游戏结束画面的背景图片
            background = Image.createImage("/Over_Bg.png");
        } catch (IOException ioe) {
            // 如果加载图片失败，打印错误信息
            System.out.println(ioe.getMessage() + " 异常");
        }
    }
    // 释放游戏结束画面背景图片的方法
    public final void releaseImage() {
        // 将背景图片设为null，释放内存
        background = null;
    }
}
