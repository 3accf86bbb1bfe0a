/*
 * Draws a static prompt screen: a black fill, a centered title image, and two 28x14 buttons cut
 * side by side from one image and placed in the bottom-left and bottom-right corners.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 设置画面类（SettingsScreen）负责绘制游戏的设置界面，
 * 包括标题和选项按钮的显示。
 */
public final class SettingsScreen {

    private Image title; // 设置界面的标题图片
    private Image yesNoButtons; // 是/否按钮图片

    public SettingsScreen() {
        // 加载设置界面所需的图片资源
        loadImages();
    }

    // 显示标题和选项按钮
    public final void paint(Graphics g) {
        // 计算标题图片的居中位置
        int i = (240 - title.getWidth()) / 2;
        // Subtraction binds before the shift, so this is (297 - height) / 2.
        int j = 297 - title.getHeight() >> 1;

        // 绘制黑色背景
        GraphicsUtil.fillColorRect(g, 0, 0, 0, 240, 297);
        // 绘制标题图片
        g.drawImage(title, i, j, 0);

        // 绘制 "Yes" 按钮
        GraphicsUtil.drawClippedImage(g, 5, 267, 28, 14, yesNoButtons, 0, 0);

        // 绘制 "No" 按钮
        GraphicsUtil.drawClippedImage(g, 207, 267, 28, 14, yesNoButtons, 28, 0);
    }

    // 私有方法：加载设置界面所需的图片资源
    private void loadImages() {
        // If the title fails to load, the button image is not attempted and both stay null.
        try {
            // 加载标题图片
            title = Image.createImage("/set_Word.png");
            // 加载按钮图片
            yesNoButtons = Image.createImage("/set_YesNo.png");
        } catch (IOException ioe) {
            // 捕获并打印IO异常信息
            System.out.println(ioe.getMessage() + " 异常");
        }
    }

    // 释放设置界面的图片资源
    public final void releaseImages() {
        // 将图片引用设为null，帮助垃圾回收
        title = null;
        yesNoButtons = null;
    }

}
