/*
 * Scrolls the wrapped ending text upward one pixel per paint call over a background, starting 130
 * pixels below its 148-pixel anchor. The constructor wraps the text to 210 pixels and sets
 * totalHeight from the line count. paint clamps only the drawn offset, so scrollY itself keeps
 * falling.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 结局界面类：负责加载和显示游戏的结局剧情文字
public final class EndingScreen {
    private Image background; // 结局界面的背景图片
    private int offset = 0; // 本帧实际使用的滚动偏移量
    private int lineHeight; // 每行文字的高度
    private int viewHeight = 257; // 可视区域的高度
    /**
     * Public and decremented on every paint; with viewHeight 257 the first line is already inside
     * the window at 130.
     */
    public int scrollY = 130; // 当前文字的滚动位置（起始位置在屏幕下方）
    private String[] lines; // 将结局剧情文字分割成多行后的数组

    // 结局剧情文字内容
    private String storyText =
            "\tIn the assistant Adelaide with the help of Professor Zhang has the five elements have collected debris, when the last piece of debris into the wheel when the five elements,"
            + "The sky Choi Wan churn, the sun was finally willing to reveal that gorgeous glory. Vault monster came up in smoke when the sound of fear rages hoarsely."
            + "When the sun shine on the earth again, it finally ended a few months since the dark days ... ...";

    /**
     * The height of the wrapped lines, each lineHeight (with its 2-pixel spacing) high.
     */
    public int totalHeight; // 所有文字的总高度（用于控制滚动上限）

    /**
     * lineHeight is assigned before totalHeight is computed from it.
     */
    public EndingScreen() {
        // 加载结局界面的背景图片
        loadImage();
        // 计算每行文字的高度（包含2像素的行距）
        lineHeight = GraphicsUtil.lineHeight + 2;
        // 将结局剧情文字分割成多行（每行最大宽度210像素）
        lines = GraphicsUtil.wrapText(storyText, GraphicsUtil.defaultFont, 210);
        // 计算并设置结局剧情文字的总高度
        totalHeight = lines.length * lineHeight;
    }

    // 对外方法：绘制结局界面
    public final void paint(Graphics g) {
        // 绘制背景（左上角坐标为0,0）
        g.drawImage(background, 0, 0, 0);

        // 初始化滚动偏移量为当前滚动位置
        offset = scrollY;
        // 滚动停止区域：当文字滚动到一定位置后停止
        if (offset < -totalHeight) {
            // At -totalHeight every line's top is at or above startY, so drawTextLines skips them
            // all and only the background shows.
            offset = -totalHeight; // 设置文字滚动的最大位置（文字全部滚出屏幕后停止）
        }
        // 绘制结局剧情文字（从坐标15,148开始，考虑滚动位置）
        GraphicsUtil.drawTextLines(g, lines, GraphicsUtil.defaultFont, 15, 148, lineHeight, viewHeight, offset, 0xFFFFFF);

        // 每帧滚动1像素（控制文字向上滚动的速度）
        scrollY--;
    }

    // 私有方法：加载结局界面需要的图片
    private void loadImage() {
        // Catching Exception leaves background null on any load failure.
        try {
            // 尝试从资源文件夹加载结局背景图片
            background = Image.createImage("/end_Bg.png");
        } catch (Exception e) {
            // 如果加载图片失败，输出错误信息供调试
            e.printStackTrace();
        }
    }

    // 对外方法：释放结局界面图片
    public final void releaseImage() {
        // 将背景图片的引用设为null，帮助垃圾回收
        background = null;
    }
}
