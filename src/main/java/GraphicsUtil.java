/*
 * Static drawing helpers shared by the screens: a boxed, centered caption, clipped draws from
 * sprite sheets, a windowed multi-line text renderer, a character-width word wrapper, and digit
 * rendering from a strip image. wrapText builds the String arrays that drawTextLines paints. The
 * letterWidth and lineHeight metrics are read once from the default font when the class loads.
 * drawClippedImage and drawNumber finish by resetting the clip to a fixed full-screen rectangle,
 * so a clip set by the caller does not survive them.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图形工具类（GraphicsUtil）负责游戏中所有图形绘制相关的功能，
 * 如绘制文字、矩形、图片等，统一管理图形绘制操作。
 */
public final class GraphicsUtil {

    // 默认字体，使用系统默认字体
    public static Font defaultFont = Font.getDefaultFont();

    // 字母宽度，用于文本排版计算
    public static int letterWidth;

    // 行高，用于文本换行计算
    public static int lineHeight;

    // Held direction keys (up, down, left, right)
    public static boolean upHeld;
    public static boolean downHeld;
    public static boolean leftHeld;
    public static boolean rightHeld;

    static {
        // 初始化字母宽度
        letterWidth = Font.getDefaultFont().charWidth('a');

        // 初始化行高
        lineHeight = Font.getDefaultFont().getHeight();
    }

    // 绘制一个带文字的圆角背景框，用于显示对话框或信息框
    public static final void drawCenteredText(Graphics g, int rectHeight, String text, Font font, int textColor) {
        int frameHeight = rectHeight; // 背景框高度
        // Centers the box on y 148: a rectHeight of 40 gives a top of 128 and a bottom of 168.
        int textAreaHeight = 148 - (frameHeight >> 1); // 计算背景框y坐标，使其以148为中心垂直居中
        int shadowOffset = 0; // 阴影偏移，当前未使用
        int padding = 0; // 内边距，当前未使用
        // A null font returns before anything is drawn, so no box appears either.
        if (font == null) {
            return; // 字体为空时直接返回
        }
        // 绘制圆角背景框，左上角坐标(5, textAreaHeight)，宽度230，高度为背景框高度，圆角8x8
        drawRoundBox(g, 5, textAreaHeight, 230, frameHeight, 8, 8);
        // 计算文本绘制的y坐标，使文本垂直居中于背景框
        int k = textAreaHeight + (frameHeight - font.getHeight() >> 1);
        // 获取文本宽度，用于计算x坐标（实现水平居中）
        int textWidth = font.stringWidth(text);
        // 设置文本颜色
        g.setColor(textColor);
        // 设置绘制字体
        g.setFont(font);
        // 绘制文本，x坐标为120 - (文本宽度 >> 1)，使文本水平居中
        g.drawString(text, 120 - (textWidth >> 1), k, 0);
    }

    // 绘制带圆角边框的矩形框，用于各种UI元素的背景（如面板 按钮等）
    public static final void drawRoundBox(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        // 设置绘制颜色为黑色，用于填充矩形
        g.setColor(0);
        // 填充黑色矩形（左上角坐标(x, y)，宽度width，高度height）
        g.fillRect(x, y, width, height);
        // 设置绘制颜色为白色，用于绘制圆角矩形边框
        g.setColor(0xFFFFFF);
        // 绘制圆角矩形边框，稍微小一点（x+1, y+1, 宽度width-2, 高度height-2）以确保边框完整显示
        g.drawRoundRect(x + 1, y + 1, width - 2, height - 2, arcWidth, arcHeight);
    }

    // 对外方法：绘制被裁剪区域的图片（只绘制指定裁剪区域内的部分）
    public static final void drawClippedImage(Graphics g, int clipX, int clipY, int clipWidth, int clipHeight, Image image, int offsetX, int offsetY) {
        // 设置绘制裁剪区域，只允许在指定区域内绘制
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // 绘制图片，坐标(clipX - offsetX, clipY - offsetY)
        g.drawImage(image, clipX - offsetX, clipY - offsetY, 0);
        // 恢复裁剪区域，使后续绘制不受限制
        g.setClip(0, 0, 300, 297);
    }

    // 对外方法：绘制多行文本（支持滚动显示）
    public static final void drawTextLines(Graphics g, String[] textLines, Font font, int startX, int startY, int lineHeight, int viewHeight, int scrollOffset, int textColor) {
        // 设置绘制颜色
        g.setColor(textColor);
        // 设置绘制字体
        g.setFont(font);
        // 循环绘制每一行文本
        for (int line = 0; line < textLines.length; line++) {
            // 判断当前行是否在可视范围内，不在范围内则跳过
            if (startY + line * lineHeight + scrollOffset >= startY + viewHeight
                    || startY + line * lineHeight + scrollOffset < startY) {
                continue;
            }
            // 绘制文本
            g.drawString(textLines[line], startX, startY + line * lineHeight + scrollOffset, 0);
        }
    }

    // 对外方法：将长文本按指定宽度换行
    public static final String[] wrapText(String text, Font font, int maxWidth) {
        if (text == null) {
            // Null text gives a null array rather than an empty one.
            return null; // 如果文本为空，直接返回null
        }
        // 确保最大宽度至少能容纳一个字符
        if (maxWidth < font.charWidth('a')) {
            // A character wider than this still advances: at the line start it is always placed.
            maxWidth = font.charWidth('a');
        }
        // Text is cut at every break, so this index is measured from the start of the current
        // line, which is always index 0 of text.
        int line_start_index = 0; // 当前行中正在处理的字符索引
        int currentWidth = 0; // 当前行已使用的宽度
        Vector<String> vLines = new Vector<>(); // 用于存储换行后的每一行文本
        // 逐字符处理文本，进行换行计算
        while (text.length() > line_start_index) {
            char ch = text.charAt(line_start_index);
            switch (ch) {
                // The tab is swapped for eight spaces without advancing the index, so the next
                // pass measures the first space as an ordinary character.
                case '\t':
                    // 处理制表符，将其替换为8个空格
                    StringBuffer sb = new StringBuffer(text);
                    // 删除制表符
                    sb.deleteCharAt(line_start_index);
                    // 插入8个空格
                    sb.insert(line_start_index, "        ");
                    text = sb.toString();
                    break;

                case '\n':
                    // 处理换行符，将当前行添加到向量并重置相关变量
                    vLines.addElement(text.substring(0, line_start_index));
                    // The newline character is dropped and never measured; text ending in a
                    // newline leaves an empty string as the last line.
                    text = text.substring(line_start_index + 1);
                    currentWidth = 0;
                    line_start_index = 0;
                    break;

                // Only ASCII letters that do not follow a space get a trailing hyphen, so the
                // hyphen can push a line up to one character past maxWidth.
                default:
                    // 处理普通字符，检查是否需要换行
                    if (line_start_index > 0 && currentWidth + font.charWidth(ch) > maxWidth) {
                        // 如果当前字符会使当前行超过最大宽度
                        // 检查当前字符是否为英文字母（小写或大写）
                        if (((ch >= 65 && ch <= 90) || (ch >= 97 && ch <= 122)) && text.charAt(line_start_index - 1) != ' ') {
                            // 如果是英文字母，在行尾添加连字符"-"
                            vLines.addElement(
                                    text.substring(0, line_start_index) + '-');
                        } else {
                            // 如果不是英文字母，直接截断当前行
                            vLines.addElement(text.substring(0, line_start_index));
                        }
                        // The remainder starts with the character that did not fit, so breaks fall
                        // between characters rather than at spaces. With a maxWidth of 20 and
                        // 6-pixel letters, "abcd" becomes "abc-" and "d". A space that overflows
                        // becomes the first character of the next line.
                        text = text.substring(line_start_index);
                        currentWidth = 0;
                        line_start_index = 0;
                    } else {
                        // 更新当前行已使用宽度
                        currentWidth += font.charWidth(ch);
                        // 移动到下一个字符
                        line_start_index++;
                    }
                    break;
            }
        }
        // 处理最后一行文本
        vLines.addElement(text);
        // 创建结果数组并复制向量中的内容
        String[] lines = new String[vLines.size()];
        vLines.copyInto(lines);
        // The last segment is always appended, so the array has at least one element; an empty
        // string yields one empty line.
        return lines;
    }

    // 辅助方法：用数字图片条绘制一个非负整数
    // alignment为1时，图片条中的数字按1~9、0排列（0在第10格），否则按0~9排列
    public static final void drawNumber(Graphics g, Image image, int number, int numX, int numY, int numWidth, int numHeight, int alignment, boolean isHorizontal) {
        int k;
        int nums[];
        int num_len;
        // 特殊处理数字0
        if (number == 0) {
            // 设置裁剪区域为单个数字字符的显示区域
            g.setClip(numX, numY, numWidth, numHeight);

            // Zero is handled here because the digit-counting loop below finds no digits for it.
            if (alignment == 1) {
                // 0位于图片条的第10格
                g.drawImage(image, numX - 9 * numWidth, numY, 0);
            } else {
                // 0位于图片条的第1格
                g.drawImage(image, numX, numY, 0);
            }
            // 恢复裁剪区域为整个屏幕
            g.setClip(0, 0, 240, 297);
            return; // 处理完毕直接返回
        }

        // 计算数字的位数
        k = 0;
        // Counts digits by raising a power of ten until it exceeds the number: 305 passes at 1, 10
        // and 100 and stops at 1000, so k is 3. A negative number passes no test, so nothing is
        // drawn.
        int tempValue = 1;
        // 通过循环计算数字有多少位
        while (number / tempValue > 0) {
            tempValue *= 10;
            k++;
        }
        // 创建数组存储每一位数字
        nums = new int[k];
        // 从最低位开始提取每一位数字
        k = 0;
        tempValue = 1;
        while (number / tempValue > 0) {
            // Digits are stored least significant first, so 305 becomes {5, 0, 3}.
            nums[k] = number / tempValue % 10; // 提取当前位的数字
            tempValue *= 10;
            k++;
        }
        // isHorizontal为true时从最低位开始向左绘制，否则从最高位开始向右绘制
        if (isHorizontal) {
            // Here numX is the rightmost cell: the lowest digit is drawn there, and each further
            // digit steps left by numWidth plus a 1-pixel gap.
            num_len = 0;
            // 从最低位开始，每个数字向左排列
            while (num_len < k) {
                // 设置每个数字的绘制区域（裁剪区域）
                g.setClip(numX, numY, numWidth, numHeight);
                if (nums[num_len] == 0) {
                    if (alignment == 1) {
                        // 0位于图片条的第10格
                        g.drawImage(image, numX - 9 * numWidth, numY, 0);
                    } else {
                        // 0位于图片条的第1格
                        g.drawImage(image, numX, numY, 0);
                    }
                } else {
                    // With digits 1 to 9 in the first nine cells, digit d sits at cell d - 1.
                    // Shifting the strip left by that many widths brings the cell under the clip,
                    // so with numWidth 8 a 3 is drawn from numX - 16.
                    if (alignment == 1) {
                        // 图片条从1开始，所以减1
                        g.drawImage(image, numX - (nums[num_len] - 1) * numWidth, numY, 0);
                    } else {
                        // 图片条从0开始
                        g.drawImage(image, numX - nums[num_len] * numWidth, numY, 0);
                    }
                }
                // 移动到左侧下一个数字的位置
                numX -= numWidth + 1;
                num_len++;
            }
        } else {
            // 从最高位开始，每个数字向右排列
            for (num_len = k - 1; num_len >= 0; num_len--) {
                // 设置每个数字的绘制区域
                g.setClip(numX, numY, numWidth, numHeight);
                if (nums[num_len] == 0) {

                    if (alignment == 1) {
                        // 0位于图片条的第10格
                        g.drawImage(image, numX - 9 * numWidth, numY, 0);
                    } else {
                        // 0位于图片条的第1格
                        g.drawImage(image, numX, numY, 0);
                    }
                } else if (alignment == 1) {
                    // 图片条从1开始，所以减1
                    g.drawImage(image, numX - (nums[num_len] - 1) * numWidth, numY, 0);
                } else {
                    // 图片条从0开始
                    g.drawImage(image, numX - nums[num_len] * numWidth, numY, 0);
                }
                // 移动到右侧下一个数字的位置
                numX += numWidth + 1;
            }
        }
        // 处理完毕，恢复裁剪区域为整个屏幕
        g.setClip(0, 0, 240, 297);
    }

    // 辅助方法：填充颜色矩形
    public static final void fillColorRect(Graphics g, int color, int x, int y, int width, int height) {
        // 设置绘制颜色
        g.setColor(color);
        // 填充矩形
        g.fillRect(x, y, width, height);
    }
}
