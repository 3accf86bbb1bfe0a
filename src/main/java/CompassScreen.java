/*
 * Animates the fragment-collection screen one step per paint call. A panel image slides in from
 * the left at 30 pixels per frame. Once it has rested for 20 frames, the background and compass
 * are drawn, the slot for the fragment just collected blinks on even frames up to 35, and slots
 * not yet collected stay covered. Progress lives in slideX and frameCount, and GameData.level
 * chooses the slots. paint needs the images loaded by the constructor and must not run after
 * releaseImages.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 罗盘界面类：负责显示罗盘及已收集的碎片
public final class CompassScreen {

    private Image background; // 背景图片
    private Image compass; // 罗盘图片
    private Image pointer;  // 罗盘上遮盖未收集碎片的黑色图片
    private Image thingBackground; // 物品背景图片（用于显示物品背景）

    /**
     * Starts a full 240 pixels off screen. At +30 per paint it reaches 0 on the eighth call, and
     * frameCount then reaches 20 on the 27th.
     */
    private int slideX = -240;  // 物品背景滑动的X坐标（初始位置在屏幕左侧）
    private int frameCount; // 物品背景滑入完成后经过的帧数

    // 构造方法
    public CompassScreen() {
        // 加载罗盘界面所需的图片资源
        loadImages();
    }

    // 绘制罗盘界面的方法
    public final void paint(Graphics g) {
        // 计算物品背景图片的Y坐标
        int y = 297 - thingBackground.getHeight() - 69 >> 1;
        // 绘制物品背景图片
        g.drawImage(thingBackground, slideX, y, 0);
        // 更新物品背景图片的X坐标（向右移动）
        slideX += 30;
        // 如果物品背景图片移动到位，停止移动
        if (slideX >= 0) {
            slideX = 0;
            // 增加帧计数器
            frameCount++;
        }
        // 如果帧计数器达到20帧，显示背景和罗盘
        if (frameCount >= 20) {
            // 绘制背景图片
            g.drawImage(background, 0, 0, 0);
            // 绘制罗盘图片
            g.drawImage(compass, 19, 44, 0);

// 帧计数为偶数且不超过35时，遮盖刚收集的碎片，形成闪烁效果
if (frameCount % 2 == 0 && frameCount <= 35) {
    // 刚收集的是第一块碎片
    if (GameData.level == 1) {
        // At level 1 this covers the first slot only on even frames 20 to 34, so that slot blinks
        // eight times and then stays visible.
        g.drawImage(pointer, 105, 76, 0);
    }
    // 刚收集的是第二块碎片
    if (GameData.level == 2) {
        g.drawImage(pointer, 157, 114, 0);
    }
    // 刚收集的是第三块碎片
    if (GameData.level == 3) {
        g.drawImage(pointer, 137, 177, 0);
    }
    // 刚收集的是第四块碎片
    if (GameData.level == 4) {
        g.drawImage(pointer, 71, 178, 0);
    }
    // 刚收集的是第五块碎片
    if (GameData.level == 5) {
        g.drawImage(pointer, 53, 115, 0);
    }
}

// 尚未收集第一块碎片，遮盖其位置
if (GameData.level < 1) {
    // Slots at index GameData.level and above stay covered; the slot positions match the flash
    // coordinates above.
    g.drawImage(pointer, 105, 76, 0);
}
// 尚未收集第二块碎片，遮盖其位置
if (GameData.level < 2) {
    g.drawImage(pointer, 157, 114, 0);
}
// 尚未收集第三块碎片，遮盖其位置
if (GameData.level < 3) {
    g.drawImage(pointer, 137, 177, 0);
}
// 尚未收集第四块碎片，遮盖其位置
if (GameData.level < 4) {
    g.drawImage(pointer, 71, 178, 0);
}
// 尚未收集第五块碎片，遮盖其位置
if (GameData.level < 5) {
    g.drawImage(pointer, 53, 115, 0);
}
// 设置标志位为true，表示罗盘界面显示完成
GameCanvas.inputEnabled = true;

        }
        // 如果帧计数器超过100帧，将帧计数器限制为100（防止溢出）
        if (frameCount > 100) {
            // Counting continues on every frame once slideX is 0, so clamping at 100 keeps
            // frameCount bounded; any value above 35 has already ended the blinking.
            frameCount = 100;
        }

    }

    // 加载罗盘界面所需的图片资源
    private void loadImages() {
        try {
            // 加载物品背景图片
            thingBackground = Image.createImage("/thing_Bg.png");
            // 加载背景图片
            background = Image.createImage("/bg.png");
            // 加载罗盘图片
            compass = Image.createImage("/thing_luopan.png");
            // 加载黑色遮盖图片
            pointer = Image.createImage("/thing_black.png");
        } 
        // 如果加载图片失败，打印错误信息
        catch (IOException ioe) {
            System.out.println(ioe.getMessage() + " 异常");
        }
    }
    // 释放罗盘界面图片资源的方法
    public final void releaseImages() {
        thingBackground = null;
        background = null;
        compass = null;
        pointer = null;
    }
}
