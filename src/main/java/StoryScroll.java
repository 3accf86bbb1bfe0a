/*
 * Scrolls the story text upward through a window, one pixel per render call. The wrapped lines are
 * drawn five times, so a line leaving the top fades from white through greys. The text is wrapped
 * once when the object is built, and the story string is dropped afterwards. scrollY starts below
 * the window and keeps falling, but each copy's offset is clamped near -heightEnd, which freezes
 * the text once it has scrolled away.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏剧情界面
public final class StoryScroll {
    /**
     * At 90 the first line lies below the 82-pixel window, so the text enters from the bottom.
     */
    public int scrollY = 90;    // 滚动坐标（开始时从屏幕下方开始）

    private String[] lines;        // 剧情文本分割的每行字符串
    private String story =                    // 剧情文本
                    "\t"
                    + "The year 2012, the world's largest solar eclipse which occurred within the phenomenon, "
                    + "but different from the past, the eclipse has been continuing with,People began to panic them for this purpose. "
                    + "Finally cracked this phenomenon task fell to Professor Zhang led a group of science-"
                    + "Users. After the study found that in some Chinese tomb a map documented a fairy tale, the"
                    + "Went so far as records have also seen this phenomenon, the story mentioned in the last five elements by virtue of a mysterious wheel"
                    + "Needless to break the phenomenon of the eclipse of the sun, "
                    + "and crack, the Five Elements roulette split into five parts of the debris,"
                    + "Were hidden in five different places. But all the scientists who do not quite believe this fairy tale, only Professor Zhang belief in the"
                    + "Even if there are displays based on fairy tales, and Professor Yu Shizhang With the public voice of opposition, and his assistant Adriano started going to a major Chinese tombs,"
                    + "Legend of the Five Elements to find roulette debris.\n"
                    + "\t" + "Professor Chang to worry and finally a huge underground tomb and found the five elements roulette debris trail,"
                    + "But the long surge in solar eclipse so that debris aura, making the monster tombs rebirth. "
                    + "Fortunately, you have found a lot of graves to eradicate monsters props"
                    + "Professor Chang advanced age, slayer task of hunting to you, time is running out, Adriano depends on yours!";

    private Image story_bg;        // 滚动条背景
    private int lineSpacing;    // 剧情文本行间距
    private int lineHA;            // A颜色行
    private int lineHB;            // B颜色行
    private int lineHC;            // C颜色行
    private int lineHD;            // D颜色行
    private int lineHE;            // E颜色行

    private Font font = Font.getDefaultFont();
    private int storyClipHeight = 82;        // 滚动条范围高度

    /**
     * Scroll distance at which the text stops, computed as (line count + 3) times the font height.
     */
    public int heightEnd;

    public StoryScroll() {
        lineSpacing = DrawHelper.fontH + 2;
        loadImgs();
    }

    public final void render(Graphics g) {
        g.drawImage(story_bg, 0, 0, 0);

        // 5层错位叠加，由深灰渐变到白色
        lineHA = scrollY + 0;
        lineHB = scrollY + 2;
        lineHC = scrollY + 4;
        lineHD = scrollY + 6;
        lineHE = scrollY + 8;

        // Clamping every offset by the same amounts keeps the five copies aligned once scrolling
        // passes -heightEnd, so the text stops moving while scrollY keeps decreasing.
        if (lineHA < -heightEnd + 0) lineHA = -heightEnd + 0;
        if (lineHB < -heightEnd + 2) lineHB = -heightEnd + 2;
        if (lineHC < -heightEnd + 4) lineHC = -heightEnd + 4;
        if (lineHD < -heightEnd + 6) lineHD = -heightEnd + 6;
        if (lineHE < -heightEnd + 8) lineHE = -heightEnd + 8;

        // Base y rises by 2 as the offset falls by 2, so all five copies land on the same rows
        // (102 + scrollY + i*lineSpacing); only their visible windows differ. A line just above
        // row 102 is drawn only by the darker copies, with the lightest of those drawn last, which
        // produces the fade. Inside the window, the white copy is drawn last and covers the
        // others.
        DrawHelper.drawLines(g, lines, font, 10, 94, lineSpacing,
                storyClipHeight, lineHE,
                0x1F1F1F);

        DrawHelper.drawLines(g, lines, font, 10, 96, lineSpacing,
                storyClipHeight, lineHD,
                0x3F3F3F);

        DrawHelper.drawLines(g, lines, font, 10, 98, lineSpacing,
                storyClipHeight, lineHC,
                0x5F5F5F);

        DrawHelper.drawLines(g, lines, font, 10, 100, lineSpacing,
                storyClipHeight, lineHB,
                0x7F7F7F);

        DrawHelper.drawLines(g, lines, font, 10, 102, lineSpacing,
                storyClipHeight, lineHA,
                0xFFFFFF);

        scrollY--;
    }

    private void loadImgs() {
        try {
            story_bg = Image.createImage("/bg.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wrapped to 156 pixels. The leading tabs become eight-space indents, and the newline
        // starts a new paragraph.
        lines = DrawHelper.wrapText(story, font, 156);
        heightEnd = (lines.length + 3) * DrawHelper.fontH;
        // The source text is discarded, so this method works only once, when called from the
        // constructor.
        story = null;
    }

    /**
     * render must not be called after this, because lines becomes null.
     */
    public final void release() {
        story_bg = null;
        for (int i = 0; i < lines.length; i++) {
            lines[i] = null;
        }
        lines = null;
    }
}
