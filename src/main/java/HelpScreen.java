/*
 * Shows the wrapped help text over a background and scrolls it a line at a time in response to key
 * codes 6 and 7. The text is wrapped once to 200 pixels when the screen is built. scrollByKey
 * keeps scrollY between 0 and a negative floor, and paint only draws with the current offset.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 帮助界面类：负责加载和显示游戏的操作说明信息
public final class HelpScreen {
    private String[] lines; // 存储帮助文本内容的行数组
    private int scrollY = 0; // 当前滚动位置（负数表示向上滚动）
    private int lineHeight; // 每行文本的高度（包含行间距）
    /**
     * A line is drawn only while its top lies within 237 pixels below y 40.
     */
    private int viewHeight = 237; // 可视区域的高度
    private Image background; // 帮助界面的背景图片

    public HelpScreen() {
        // 计算每行文本的高度（包含2像素行距）
        lineHeight = GraphicsUtil.lineHeight + 2;
        // 加载帮助界面的背景图片
        loadImage();
    }

    // 对外方法：绘制帮助界面
    public final void paint(Graphics g) {
        // 绘制背景图片（左上角坐标为0,0）
        g.drawImage(background, 0, 0, 0);
        // 绘制帮助文本内容（从坐标20,40开始，考虑滚动位置）
        GraphicsUtil.drawTextLines(g, lines, GraphicsUtil.defaultFont, 20, 40, lineHeight, viewHeight, scrollY, 0xFFFFFF);
    }

    // 对外方法：通过按键控制文本滚动
    public final void scrollByKey(int keyPress) {
        if (keyPress == 6) { // 如果按下光标上键（向上滚动）
            // Raising scrollY moves the text down, back toward its first line; 0 is the top.
            scrollY += lineHeight; // 增加滚动位置（向上滚动一行高度）
            // 检查是否滚动到了顶部
            if (scrollY >= 0) {
                scrollY = 0; // 已经滚动到顶部，不能再继续滚动
            }
        } else if (keyPress == 7) { // 如果按下光标下键（向下滚动）
            // The floor is -lineHeight * lines.length + viewHeight - lineHeight - 20. With
            // 14-pixel lines and 30 lines that is -420 + 203 = -217.
            scrollY -= lineHeight; // 减少滚动位置（向下滚动一行高度）
            // 检查是否滚动到了底部
            if (scrollY < -lineHeight * lines.length + (viewHeight - lineHeight - 20)) {
                // 计算底部滚动限制：文本总高度减去可视区域高度
                scrollY = -lineHeight * lines.length + (viewHeight - lineHeight - 20);
            }
        }
    }

    // 私有方法：加载帮助界面需要的图片和文本
    private void loadImage() {
        // The help text ends with a newline, so wrapText adds an empty last line, which also
        // counts toward the scroll floor.
        try {
            // 从资源文件夹加载背景图片
            background = Image.createImage("/bg.png");
        } catch (IOException e) {
            // 如果加载图片失败，输出错误信息供调试
            System.out.println(e.getMessage() + " 异常");
        }
        // 将帮助文本包装为多行显示（每行最大宽度200像素）
        this.lines = GraphicsUtil.wrapText(
                // 帮助文本内容（包含游戏玩法和按键说明）
                "\tThis is a treasure-hunting puzzle type action game, players can be used in every hurdle put in gossip to attack the enemyAnd in the cemetery to find the key to open the chest, when the player access to the five elements leading to the next wheel fragments can be closed.\n" +
                "\t key(↑) = upward arrow keys to go.\n" +
                "\t key(↓) = Down arrow keys to go.\n" +
                "\t key(←) = left arrow keys to go.\n" +
                "\t key(→) = right arrow keys to go.\n" +
                "\t center-key = keys placed on the middle of gossip.\n" +
                "\t rightsoft-key = Call/Cancel to exit the menu.\n" +
                "\t key(*) = flying character props.\n" +
                "\t key(0) = Fangding character props.\n" +
                "\t key(#) = put-day break props.\n",
                GraphicsUtil.defaultFont, 200);
    }

    // 对外方法：释放帮助界面图片
    public final void releaseImage() {
        // 将背景图片的引用设为null，帮助垃圾回收
        background = null;
    }
}
