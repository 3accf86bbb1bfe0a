/*
 * Static drawing helpers for a 176-by-205 screen: a label centred in a framed box, sprite-sheet
 * frames and digit strips drawn through a temporary clip, text lines shown only inside a vertical
 * window, and word wrapping that produces those lines. wrapText feeds drawLines, and callers move
 * drawLines' offset from frame to frame to scroll text. The clipping helpers do not save the
 * caller's clip; each one ends by resetting the clip to the full 176x205 area. The shared font
 * metrics are read once, when the class is initialised.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 绘图工具
public final class DrawHelper {
    public static Font font = Font.getDefaultFont();
    /**
     * Width of 'a' only; with a proportional font other characters have other widths.
     */
    public static int fontW = Font.getDefaultFont().charWidth('a');
    public static int fontH = Font.getDefaultFont().getHeight();
    public static boolean b_alert = false;
    public static boolean b_updateScene = false;
    public static boolean b_setting = false;
    public static boolean b_help = false;

    /**
     * The box is 166 wide at x=5 and is centred vertically on row 102. The label is centred
     * vertically in the box and horizontally on column 93. Example: tab_height 40 gives tab_y 82,
     * and with a 16-pixel font the text top is 82 + 12 = 94.
     */
    public static final void drawCenteredLabel(Graphics g, int tab_height, String label, Font drawFont, int color) {
        int tab_width = 166;
        int tab_x = 5;
        int tab_y = 102 - (tab_height >> 1);

        int stringX = 0, stringY = 0;        // 画笔起始坐标

        // A null font returns before anything is drawn, including the box.
        if (drawFont == null) return;

        drawRoundBox(g, tab_x, tab_y, tab_width, tab_height, 8, 8);

        stringY = tab_y + ((tab_height - drawFont.getHeight()) >> 1);

        stringX = 93 - (drawFont.stringWidth(label) >> 1);

        g.setColor(color);
        g.setFont(drawFont);
        g.drawString(label, stringX, stringY, 0);
    }

    public static final void drawRoundBox(Graphics g, int boxX, int boxY, int boxWidth, int boxHeight,
                                          int roundWidth, int roundHeight) {
        // The black fill also erases whatever was behind the box, and the white outline is inset
        // one pixel so its edge stays inside the filled area.
        g.setColor(0x000000);
        g.fillRect(boxX, boxY, boxWidth, boxHeight);
        g.setColor(0xFFFFFF);
        g.drawRoundRect(boxX + 1, boxY + 1, boxWidth - 2, boxHeight - 2,
                roundWidth, roundHeight);
    }

    /**
     * Shows one frame of a sprite sheet: the sheet is shifted so that point (frameX, frameY) lands
     * on (objX, objY), and the clip exposes only objW by objH of it.
     */
    public static final void drawImageClipped(Graphics g, int objX, int objY, int objW, int objH, Image img,
                                              int frameX, int frameY) {
        g.setClip(objX, objY, objW, objH);
        g.drawImage(img, objX - frameX, objY - frameY, 0);
        // Resets to the full screen rather than to the caller's previous clip.
        g.setClip(0, 0, 176, 205);
    }

    public static final void drawLines(Graphics g, String[] str, Font f, int x, int y, int space,
                                       int clipH, int offset, int color) {
        g.setColor(color);
        g.setFont(f);
        for (int i = 0; i < str.length; i++) {
            if (y + i * space + offset >= y && (y + i * space + offset) < (y + clipH))
                g.drawString(str[i], x, y + i * space + offset, 0);
        }
    }

    /**
     * Splits text into lines no wider than lineWidth by measuring each character with the given
     * font. Null text returns null. The last element is whatever remains, so text ending in a
     * newline yields a trailing empty string.
     */
    public static final String[] wrapText(String txt, Font font, int lineWidth) {
        if (txt == null) return null;
        // Raising lineWidth to at least one character width keeps the loop able to place a
        // character on each line; a wider one is placed alone at the line start.
        if (lineWidth < font.charWidth('a')) lineWidth = font.charWidth('a');
		/* 如果显示效果不好，把Unicode表中其它需要换行的字符也添加进来 */
        int startPos = 0, curLineWidth = 0;
        Vector ret = new Vector();
        while (txt.length() > startPos) {
            char currChar = txt.charAt(startPos);
            switch (currChar) {
                // The newline itself is dropped, the text before it becomes a line, and scanning
                // restarts on the rest.
                case '\n':  /* 检测换行符 */
                    ret.addElement(txt.substring(0, startPos));
                    txt = txt.substring(startPos + 1);
                    startPos = curLineWidth = 0;
                    continue;
                // A tab is replaced in place by eight spaces and startPos stays put, so the next
                // pass measures the first inserted space.
                case '\t':  /* 检测TAB符 */
                    StringBuffer temp = new StringBuffer(txt);
                    temp.deleteCharAt(startPos);
                    temp.insert(startPos, "        "); /* 将TAB转换为8个空格 */
                    txt = temp.toString();
                    continue;
                default:
            }
			/* 如果需要换行，将换行之前的字符串append到lines */
            if (startPos > 0 && curLineWidth + font.charWidth(currChar) > lineWidth) {
                // When a letter inside a word would overflow the line, a '-' is appended after
                // the line. That may push the line past lineWidth.
                if (((currChar >= 'A' && currChar <= 'Z') || (currChar >= 'a' && currChar <= 'z')) && txt.charAt(startPos - 1) != ' ') {
					/* 检测是否正好将一个英文单词截为两段，如果是则加上连字符"-" */
                    ret.addElement(txt.substring(0, startPos) + '-');
                } else {
                    ret.addElement(txt.substring(0, startPos));
                }
                // The character that overflowed starts the next line and is measured again on the
                // next pass.
                txt = txt.substring(startPos);
                startPos = curLineWidth = 0;
            } else {
                curLineWidth += font.charWidth(currChar);
                startPos++;
            }
        }
        ret.addElement(txt);            /* 如果还有字符串，将他们添加到lines里 */
        String[] lines = new String[ret.size()];
        ret.copyInto(lines);
        return lines;
    }


    // 按位绘制数字图片，bReversal为true时从个位开始向左绘制
    public static final void drawNumberSprites(Graphics graphics, Image image, int number, int x, int y,
                                               int spriteWidth, int spriteHeight, int xuedu, boolean bReversal) {
        // The digit image is a strip of frames, each spriteWidth wide. When xuedu is 1, digit d is
        // frame d-1 and zero is frame 9; otherwise digit d is frame d. Zero is handled here
        // because the digit loop below finds no digits in it.
        if (number == 0) {
            graphics.setClip(x, y, spriteWidth, spriteHeight);

            if (xuedu == 1) {
                graphics.drawImage(image, x - 9 * spriteWidth, y, 0);
            } else {
                graphics.drawImage(image, x, y, 0);
            }

            graphics.setClip(0, 0, 176, 205);
            return;
        }
        int length = 0, temp = 1, i;
        // Counts decimal digits. A negative number gives length 0, so nothing is drawn.
        while (number / temp > 0) {
            temp *= 10;
            length++;
        }
        int[] inSprite = new int[length];

        // Digits are stored least significant first, so 305 gives {5, 0, 3}.
        for (i = 0, temp = 1; number / temp > 0; i++, temp *= 10) {
            inSprite[i] = (number / temp) % 10;
        }
        // When reversed, x is the position of the units digit and each following digit goes
        // spriteWidth+1 to the left; otherwise x is the position of the leading digit and digits
        // go rightwards. For 305 reversed, 5 is drawn at x, 0 at x-(w+1) and 3 at x-2(w+1).
        if (bReversal) {
            for (i = 0; i < length; i++) {
                graphics.setClip(x, y, spriteWidth, spriteHeight);

                if (inSprite[i] == 0) {
                    if (xuedu == 1) {
                        graphics.drawImage(image, x - 9 * spriteWidth, y,
                                0);
                    } else {
                        graphics.drawImage(image, x, y,
                                0);
                    }
                } else {
                    if (xuedu == 1) {
                        graphics.drawImage(image, x - (inSprite[i] - 1) * spriteWidth, y,
                                0);
                    } else {
                        graphics.drawImage(image, x - (inSprite[i]) * spriteWidth, y,
                                0);
                    }
                }
                x -= (spriteWidth + 1);
            }
        } else {
            for (i = length - 1; i >= 0; i--) {
                graphics.setClip(x, y, spriteWidth, spriteHeight);

                if (inSprite[i] == 0) {
                    if (xuedu == 1) {
                        graphics.drawImage(image, x - 9 * spriteWidth, y,
                                0);
                    } else {
                        graphics.drawImage(image, x, y,
                                0);
                    }
                } else {
                    if (xuedu == 1) {
                        graphics.drawImage(image, x - (inSprite[i] - 1) * spriteWidth, y,
                                0);
                    } else {
                        graphics.drawImage(image, x - (inSprite[i]) * spriteWidth, y,
                                0);
                    }
                }
                x += (spriteWidth + 1);
            }
        }
        graphics.setClip(0, 0, 176, 205);
    }

    public static final void fillColorRect(Graphics g, int color, int x, int y, int width, int height) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
