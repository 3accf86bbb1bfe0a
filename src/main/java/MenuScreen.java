/*
 * Runs the main menu as a frame-driven animation, where each paint call advances one step. First
 * the background is revealed in twelve strips 20 pixels apart, each widening by one pixel per
 * frame, until introProgress reaches 32. Then five selection bars slide in from the right, and
 * once the last one lands, an arrow bobbing through three frames marks selectedIndex. handleKey
 * only moves selectedIndex, wrapping within 0 to 4.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 菜单类（Menu）负责游戏中的菜单界面和交互逻辑，
 * 包括菜单项显示、选择和菜单导航功能。
 */
public final class MenuScreen {

    // 菜单背景图片
    private Image background;

    // 菜单选择条图片，用于显示菜单项
    private Image selectionBar;

    // 菜单指示箭头图片，用于显示当前选中的菜单项
    private Image arrow;

    // 当前箭头动画帧索引，用于控制箭头动画
    private int arrowFrame;

    // 菜单进入动画进度，用于控制菜单出现的动画效果
    private int introProgress;

    // 菜单项X坐标，用于菜单项的动画效果
    private int item0X;
    private int item1X;
    private int item2X;
    private int item3X;
    private int item4X;

    // 当前选中的菜单项索引
    public int selectedIndex;

    // 菜单是否已完全显示的标志
    private boolean menuReady;

    public MenuScreen() {
        // 初始化菜单项的初始X坐标，用于从屏幕右侧滑入的动画效果
        item0X = 240;
        // Each bar starts 20 pixels further right than the one above, so at 20 pixels per frame
        // they land at x 84 one frame apart: the top bar after 8 frames and the bottom one after
        // 12.
        item1X = 260;
        item2X = 280;
        item3X = 300;
        item4X = 320;
        // 加载菜单所需的图片资源
        loadImages();
    }

    // 私有辅助方法：加载菜单所需的图片资源
    private void loadImages() {
        try {
            // 从资源文件中加载菜单背景图片
            background = Image.createImage("/menuBg.png");
            // 加载菜单选择条图片
            selectionBar = Image.createImage("/menuSel.png");
            // 加载菜单指示箭头图片
            arrow = Image.createImage("/menuJian.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    // 释放菜单资源的方法
    public final void releaseImages() {
        background = null;
        selectionBar = null;
        arrow = null;
    }

    // 菜单绘制方法
    // 绘制整个菜单界面，包括背景、菜单项、进入动画等
    public final void paint(Graphics g) {
        // j is the left edge of each strip during the intro.
        int j = 0;

        // 如果菜单进入动画已完成
        if (introProgress >= 32) {
            introProgress = 32; // 确保动画进度不超过最大值
            // 绘制菜单背景
            g.drawImage(background, 0, 0, 0);

            // 绘制各个菜单项的选择条
            GraphicsUtil.drawClippedImage(g, item0X, 90, 158, 23, selectionBar, 0, 0);
            // selectionBar holds the five labels stacked in 23-pixel rows; each call shows row k
            // through a 158x23 window at y 90 + 23k.
            GraphicsUtil.drawClippedImage(g, item1X, 113, 158, 23, selectionBar, 0, 23);
            GraphicsUtil.drawClippedImage(g, item2X, 136, 158, 23, selectionBar, 0, 46);
            GraphicsUtil.drawClippedImage(g, item3X, 159, 158, 23, selectionBar, 0, 69);
            GraphicsUtil.drawClippedImage(g, item4X, 182, 158, 23, selectionBar, 0, 92);

            // 菜单项入场动画：从屏幕右侧滑入
            if (item0X > 84) {
                // Bars are moved after being drawn, so each frame shows the positions from the
                // frame before.
                item0X = item0X - 20;
                if (item0X < 84) {
                    item0X = 84; // 确保最终位置准确
                }
            }
            if (item1X > 84) {
                item1X = item1X - 20;
                if (item1X < 84) {
                    item1X = 84;
                }
            }
            if (item2X > 84) {
                item2X = item2X - 20;
                if (item2X < 84) {
                    item2X = 84;
                }
            }
            if (item3X > 84) {
                item3X = item3X - 20;
                if (item3X < 84) {
                    item3X = 84;
                }
            }
            if (item4X > 84) {
                item4X = item4X - 20;
                if (item4X < 84) {
                    // The bottom bar starts furthest right and lands last, so menuReady and
                    // inputEnabled are set only when the whole column is in place.
                    item4X = 84;
                    // 设置菜单已准备完毕
                    menuReady = true;
                    GameCanvas.inputEnabled = true;
                }
            }

            // 菜单已准备好，绘制选择箭头并处理光标移动动画
            if (menuReady) {
                // 绘制移动的光标
                switch (arrowFrame) {
                    case 0:
                        // Frames 0, 1 and 2 take successive 22-pixel cells of the arrow image and
                        // raise it by one pixel each, so the arrow rises and snaps back every
                        // three frames beside row selectedIndex.
                        GraphicsUtil.drawClippedImage(g, 57, 95 + selectedIndex * 23, 22, 12, arrow,
                                0, 0);
                        break;
                    case 1:
                        GraphicsUtil.drawClippedImage(g, 57, 94 + selectedIndex * 23, 22, 12, arrow,
                                22, 0);
                        break;
                    case 2:
                        GraphicsUtil.drawClippedImage(g, 57, 93 + selectedIndex * 23, 22, 12, arrow,
                                44, 0);
                        break;
                }
                // 更新动画帧
                arrowFrame++;
                arrowFrame = arrowFrame % 3; // 循环播放3帧动画
            }
        } else {
            // 菜单进入动画：显示不断扩展的背景区域
            for (int k = 0; k < 12; k++) {
                j = 0 + k * 20; // 每个扩展区域之间的间隔
                // Strip k sits at x 20k and shows introProgress - k pixels of the background
                // there, so each strip starts widening one frame after the strip to its left.
                GraphicsUtil.drawClippedImage(g, j, 0, introProgress - k, 297, background, j, 0);
            }
            introProgress += 1; // 逐步增加动画进度
        }
    }

    // 按键处理方法：处理菜单导航按键（上/下导航）
    public final void handleKey(int keyPress) {
        switch (keyPress) {
            // 光标上：向上导航菜单
            case 6:
                selectedIndex--;
                if (selectedIndex < 0) {
                    // Moving up from the first item wraps to the fifth, and moving down from the
                    // fifth wraps to the first.
                    selectedIndex = 4;
                }
                break;

            case 7:
                // 光标下：向下导航菜单
                selectedIndex++;
                if (selectedIndex > 4) {
                    selectedIndex = 0;
                }
                break;

            default:
                break;
        }
    }
}
