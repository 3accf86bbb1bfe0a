/*
 * Scrolls the intro story upward one pixel per paint call. The same wrapped lines are drawn five
 * times, from dark gray to white, so the text fades out near the top of the window instead of
 * vanishing at once. The constructor estimates totalHeight from the character count, loadImage
 * wraps the text and then drops it, and releaseImage clears the lines, so paint must not run after
 * release.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 故事界面类：负责加载和显示游戏的背景故事文字
public final class StoryScreen {
    private Font font = Font.getDefaultFont(); // 使用默认字体
    private int centerRowY; // 最上层（白色）文字的滚动偏移量

    // 当前文字的滚动位置（起始位置在屏幕下方）
    public int scrollY = 130; 
    private int lineHeight; // 每行文字的高度
    private int viewHeight = 128; // 可视区域的高度
    private String[] lines; // 将故事文本分割成多行后的数组
    private Image background; // 故事界面的背景图片

    // 故事文本内容，包含游戏的背景故事
    private String storyText =
"\tThe year 2012, the world's largest solar eclipse which occurred within the phenomenon, but different from the past, the eclipse has been continuing with,"
            + "People began to panic them for this purpose. Finally cracked this phenomenon task fell to Professor Zhang led a group of science-Users. After the study found that in some Chinese tomb a map documented a fairy tale, the"
            + "Went so far as records have also seen this phenomenon, the story mentioned in the last five elements by virtue of a mysterious wheel"
            + "Needless to break the phenomenon of the eclipse of the sun, and crack, the Five Elements roulette split into five parts of the debris,"
            + "Were hidden in five different places. But all the scientists who do not quite believe this fairy tale, only Professor Zhang belief in the"
            + "Even if there are displays based on fairy tales, and Professor Yu Shizhang With the public voice of opposition, and his assistant Adriano started going to a major Chinese tombs,"
            + "Legend of the Five Elements to find roulette debris.\n"
            + "\tProfessor Chang to worry and finally a huge underground tomb and found the five elements roulette debris trail,But the long surge in solar eclipse so that debris aura, making the monster tombs rebirth."
            + " Fortunately, you have found a lot of graves to eradicate monsters props"
            + "Professor Chang advanced age, slayer task of hunting to you, time is running out, Adriano depends on yours!";

    /**
     * Layers are painted darkest first, so where their windows overlap the brighter one covers it.
     * A line moving above y 148 leaves the white window and shows in 0x7F7F7F gray, then turns
     * darker every 2 pixels, and disappears above y 140.
     */
    private int rowY2; // 偏移2像素的拖影层的滚动偏移量
    private int rowY4; // 偏移4像素的拖影层的滚动偏移量
    private int rowY6; // 偏移6像素的拖影层的滚动偏移量
    private int rowY8; // 偏移8像素的拖影层的滚动偏移量
    public int totalHeight; // 所有文字的估算总高度（用于控制滚动上限）

    /**
     * The estimate assumes 210 / letterWidth characters per line and uses the font height without
     * spacing. With 6-pixel letters that is 35 characters per line, so 1400 characters give 41
     * lines.
     */
    public StoryScreen() {
        // 计算并设置故事文本的总高度
        totalHeight = (storyText.length() / (210 / GraphicsUtil.letterWidth) + 1) * GraphicsUtil.lineHeight;

        // 计算每行文字的高度（包含2像素的行距）
        lineHeight = GraphicsUtil.lineHeight + 2;
        // 加载故事界面的背景图片
        loadImage();
    }

        // 对外方法：绘制故事界面
    public final void paint(Graphics g) {
        // 绘制背景图片
        g.drawImage(background, 0, 0, 0);

        // 计算最上层文字的滚动偏移量
        centerRowY = 0 + scrollY;

        // 计算各拖影层的滚动偏移量（每层多偏移2像素，形成渐变拖影效果）
        rowY2 = 2 + scrollY;
        // Each layer's extra offset cancels its smaller startY, so all five layers put a given
        // line at the same screen y. Only their visible windows differ, starting 0, 2, 4, 6 and 8
        // pixels above y 148.
        rowY4 = 4 + scrollY;
        rowY6 = 6 + scrollY;
        rowY8 = 8 + scrollY;
        // 滚动停止区域：当文字滚动到一定位置后停止
        if (centerRowY < -totalHeight + 0) {
            // Each layer's offset and floor differ by the same amount, so all five layers stop
            // scrolling on the same frame and stay aligned.
            centerRowY = -totalHeight + 0; // 设置文字滚动的最大位置（文字全部滚出屏幕后停止）
        }
        // 各拖影层的滚动停止位置，保持与最上层相同的相对偏移
        if (rowY2 < -totalHeight + 2) {
            rowY2 = -totalHeight + 2;
        }
        if (rowY4 < -totalHeight + 4) {
            rowY4 = -totalHeight + 4;
        }
        if (rowY6 < -totalHeight + 6) {
            rowY6 = -totalHeight + 6;
        }
        if (rowY8 < -totalHeight + 8) {
            rowY8 = -totalHeight + 8;
        }

        // 由暗到亮绘制多层文字，形成渐变拖影效果
        // 最暗的一层，使用深灰色（0x1F1F1F），起始Y为140
        GraphicsUtil.drawTextLines(g, lines, font, 15, 140, lineHeight, viewHeight, rowY8, 0x1F1F1F);
        // 使用灰色（0x3F3F3F），起始Y为142
        GraphicsUtil.drawTextLines(g, lines, font, 15, 142, lineHeight, viewHeight, rowY6, 0x3F3F3F);
        // 使用较浅的灰色（0x5F5F5F），起始Y为144
        GraphicsUtil.drawTextLines(g, lines, font, 15, 144, lineHeight, viewHeight, rowY4, 0x5F5F5F);
        // 使用更浅的灰色（0x7F7F7F），起始Y为146
        GraphicsUtil.drawTextLines(g, lines, font, 15, 146, lineHeight, viewHeight, rowY2, 0x7F7F7F);
        // 最上层文字，使用白色（0xFFFFFF），起始Y为148
        GraphicsUtil.drawTextLines(g, lines, font, 15, 148, lineHeight, viewHeight, centerRowY, 0xFFFFFF);

        // 每帧滚动1像素（控制文字向上滚动的速度）
        scrollY--;
    }

    // 私有方法：加载故事界面需要的图片和文本处理
    private void loadImage() {
        // Catching Exception leaves background null on any load failure, but the text is still
        // wrapped afterwards.
        try {
            // 从资源文件夹加载背景图片
            background = Image.createImage("/bg.png");
        } catch (Exception e) {
            // 如果加载图片失败，输出错误信息供调试
            e.printStackTrace();
        }

        // 将长文本分割成多行（每行最大宽度210像素）
        lines = GraphicsUtil.wrapText(storyText, font, 210);
        // 原始文本不再需要，可以释放内存
        storyText = null;
    }

    // 对外方法：释放故事界面图片（在不需要时释放资源）
    public final void releaseImage() {
        // 将背景图片的引用设为null，帮助垃圾回收
        background = null;
        // 清空文本行数组，释放内存
        for (int i = 0; i < lines.length; i++) {
            // lines is nulled below, so neither paint nor a second releaseImage call may follow
            // this method.
            lines[i] = null;
        }
        // 将数组引用设为null，完全释放
        lines = null;
    }
}
