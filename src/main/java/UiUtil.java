/*
 * Shared drawing helpers for a fixed 176 by 208 area: boxed labels, clipped image cells, scrolled
 * text lines, word wrapping and numbers built from a digit strip. The clipping helpers narrow the
 * clip to one cell of a larger image and then reset it to the whole area. wrapText produces the
 * line arrays that drawTextLines later draws with a scroll offset.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiUtil {
    /**
     * Font metrics are read once from the default font when the class loads.
     */
    public static Font defaultFont = Font.getDefaultFont();
    public static int letterWidth = Font.getDefaultFont().charWidth('a');
    public static int lineHeight = Font.getDefaultFont().getHeight();
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;

    public static final void drawLabel(Graphics g, int height, String text, Font font, int textColor) {
        int x = 0;
        // The box is centred vertically on y 104, half of the 208-pixel height.
        int y = 104 - (height >> 1);
        int n = 0;
        // A null font returns before anything, including the box, is drawn.
        if (font == null) {
            return;
        }
        UiUtil.drawRoundBox(g, 5, y, 166, height, 8, 8);
        // The shift applies to the difference, (height - fontHeight) >> 1, which centres the text
        // row inside the box.
        y += height - font.getHeight() >> 1;
        int textWidth = font.stringWidth(text);
        g.setColor(textColor);
        g.setFont(font);
        g.drawString(text, 93 - (textWidth >> 1), y, 0);
    }

    public static final void drawRoundBox(Graphics g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.drawRoundRect(x + 1, y + 1, width - 2, height - 2, arcWidth, arcHeight);
    }

    public static final void drawClippedImage(Graphics g, int destX, int destY, int clipWidth, int clipHeight, Image image, int srcX, int srcY) {
        g.setClip(destX, destY, clipWidth, clipHeight);
        // Offsetting the image by the source corner makes the clip window show the region that
        // starts at (srcX, srcY); the clip is then reset to the full area, so any earlier clip is
        // lost.
        g.drawImage(image, destX - srcX, destY - srcY, 0);
        g.setClip(0, 0, 176, 208);
    }

    public static final void drawTextLines(Graphics g, String[] lines, Font font, int x, int y, int lineHeight, int viewHeight, int scrollOffset, int textColor) {
        g.setColor(textColor);
        g.setFont(font);
        for (int i = 0; i < lines.length; ++i) {
            if (y + i * lineHeight + scrollOffset >= y + viewHeight || y + i * lineHeight + scrollOffset < y) continue;
            g.drawString(lines[i], x, y + i * lineHeight + scrollOffset, 0);
        }
    }

    public static final String[] wrapText(String text, Font font, int lineWidth) {
        if (text == null) {
            return null;
        }
        // Clamping to one letter width, together with the index > 0 check below, keeps at least
        // one character on each line, so the loop always advances.
        if (lineWidth < font.charWidth('a')) {
            lineWidth = font.charWidth('a');
        }
        int index = 0;
        int width = 0;
        Vector lines = new Vector();
        while (text.length() > index) {
            char ch;
            switch (ch = text.charAt(index)) {
                case '\t': {
                    // a tab is expanded to eight spaces in place
                    StringBuffer b;
                    (b = new StringBuffer(text)).deleteCharAt(index);
                    b.insert(index, "        ");
                    text = b.toString();
                    // This continues without advancing, so the first inserted space is measured
                    // next.
                    continue;
                }
                case '\n': {
                    // The text before the newline becomes a line and scanning restarts on the
                    // rest, with the newline dropped.
                    lines.addElement(text.substring(0, index));
                    text = text.substring(index + 1);
                    width = 0;
                    index = 0;
                    continue;
                }
                default: {
                    // The overflowing character starts the next line; e.g. at width 136 with
                    // 8-pixel letters, the 18th letter would reach 144, so it moves on.
                    if (index > 0 && width + font.charWidth(ch) > lineWidth) {
                        // a word broken inside its letters gets a hyphen
                        if ((ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z') && text.charAt(index - 1) != ' ') {
                            lines.addElement(text.substring(0, index) + '-');
                        } else {
                            lines.addElement(text.substring(0, index));
                        }
                        text = text.substring(index);
                        width = 0;
                        index = 0;
                        continue;
                    }
                    width += font.charWidth(ch);
                    ++index;
                    continue;
                }
            }
        }
        // The remainder is always added, so empty text gives one empty line and a trailing newline
        // gives a trailing empty line.
        lines.addElement(text);
        String[] returnText = new String[lines.size()];
        lines.copyInto(returnText);
        return returnText;
    }

    /**
     * Draws a number from a strip of equal digit cells, clipping to one cell per digit. digitType
     * 1 means the strip runs 1 to 9 then 0; any other value means 0 to 9. A negative number yields
     * no digits and draws nothing.
     */
    public static final void drawNumber(Graphics g, Image digits, int number, int destX, int destY, int digitWidth, int digitHeight, int digitType, boolean rightToLeft) {
        if (number == 0) {
            g.setClip(destX, destY, digitWidth, digitHeight);
            if (digitType == 1) {
                g.drawImage(digits, destX - 9 * digitWidth, destY, 0);
            } else {
                g.drawImage(digits, destX, destY, 0);
            }
            g.setClip(0, 0, 176, 208);
            return;
        }
        int n = 0;
        int a = 1;
        while (number / a > 0) {
            a *= 10;
            ++n;
        }
        int[] digitValues = new int[n];
        int m = 1;
        int x = 0;
        while (number / m > 0) {
            // Digits are stored least significant first, so 305 becomes {5, 0, 3}.
            digitValues[x] = number / m % 10;
            m *= 10;
            ++x;
        }
        // Right to left draws the units digit at destX and moves left; otherwise the leading digit
        // starts at destX and moves right, with one pixel between cells.
        if (rightToLeft) {
            for (x = 0; x < n; ++x) {
                g.setClip(destX, destY, digitWidth, digitHeight);
                if (digitValues[x] == 0) {
                    if (digitType == 1) {
                        g.drawImage(digits, destX - 9 * digitWidth, destY, 0);
                    } else {
                        g.drawImage(digits, destX, destY, 0);
                    }
                } else if (digitType == 1) {
                    g.drawImage(digits, destX - (digitValues[x] - 1) * digitWidth, destY, 0);
                } else {
                    g.drawImage(digits, destX - digitValues[x] * digitWidth, destY, 0);
                }
                destX -= digitWidth + 1;
            }
        } else {
            for (x = n - 1; x >= 0; --x) {
                g.setClip(destX, destY, digitWidth, digitHeight);
                if (digitValues[x] == 0) {
                    if (digitType == 1) {
                        g.drawImage(digits, destX - 9 * digitWidth, destY, 0);
                    } else {
                        g.drawImage(digits, destX, destY, 0);
                    }
                } else if (digitType == 1) {
                    g.drawImage(digits, destX - (digitValues[x] - 1) * digitWidth, destY, 0);
                } else {
                    g.drawImage(digits, destX - digitValues[x] * digitWidth, destY, 0);
                }
                destX += digitWidth + 1;
            }
        }
        g.setClip(0, 0, 176, 208);
    }

    public static final void fillColorRect(Graphics g, int color, int x, int y, int width, int height) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
