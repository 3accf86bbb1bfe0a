import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers shared by the screens. Several of them reset the clip to a fixed
 * full-screen rectangle when they finish.
 */
public final class RenderUtil {

	public static Font defaultFont = Font.getDefaultFont();	
	
	public static int charWidthA;

	public static boolean firstFlag;
	public static int fontHeight;
	public static boolean secondFlag;
	public static boolean thirdFlag;
	public static boolean fourthFlag;
	
		
	/**
	 * Draw a label with border
	 */
	public static final void drawLabelBox(final Graphics g, final int h, final String label, final Font font, final int color) {
		final int w   = 230;
		final int x   = 5;
		// Centres the box vertically on y = 150. For example, h = 40 gives y = 130.
		final int y   = 150 - (h >> 1);
		int fontH 	  = 0;
		
		if (font == null) return;	//if font they didn't exist give up drawing the label box
		
		//Frame
		drawRoundBox(g, x, y, w, h, 8, 8);	
		
		//Coordinate of the tag
		fontH = (h - font.getHeight()) >> 1;
		// Vertically centres the label inside the box. With h = 40 and a 14-pixel font, fontH = 13
		// + 130 = 143.
		fontH += y;
		int strWidth = font.stringWidth(label);
		g.setColor(color);
		g.setFont(font);
		// Centres the label on x = 125 with anchor 0 (top-left). A 60-pixel label starts at 95.
		g.drawString(label, 125 - (strWidth >> 1), fontH, 0); 
	}
	
	/*
	 * draw Frame with the border
	 */
	public static final void drawRoundBox(final Graphics g, final int x, final int y, final int w, final int h, final int arcW, final int arcH) {
		g.setColor(0x000000);
		g.fillRect(x, y, w, h);
		g.setColor(0xffffff);  
		// The outline is inset by one pixel so the white border lies inside the black fill.
		g.drawRoundRect(x + 1, y + 1, w -2, h -2, arcW, arcH);
	}
	
	/**
	 * Draw image on given coordinates and with clipping region
	 */
	public static final void drawImageClipped(final Graphics g,final int x, final int y,final int clipW,final  int clipH,final Image img,final int imgX, final int imgY) {
		g.setClip(x, y, clipW, clipH);
		// Shifts the image so its pixel (imgX, imgY) lands on (x, y), and only the clip-sized cell
		// shows. This picks one frame out of a strip.
		g.drawImage(img, x-imgX, y-imgY, 0);
		// Widens the clip again so later drawing is not confined to the cell.
		g.setClip(0, 0, 300, 300);
	}
	
	/**
	 * Draw the lines of text that fall between y and y + limitY after scrolling
	 */
	public static final void drawTextLines(final Graphics g,final String[] text, final Font font, final int x, final int y, final int step, final int limitY, final int scrollValue, final int color) {
		g.setColor(color);
		g.setFont(font);
		for (int i = 0; i < text.length; ++i) {
			// A line is drawn only when its top, after scrolling, lies in [y, y + limitY). Only
			// the top is tested, so the last drawn line can extend below the limit. Example: y =
			// 150, step = 16, scroll = -20 puts line 1 at 146, which is skipped, and line 2 at
			// 162, which is drawn.
			if (!(y + (i*step) + scrollValue < y + limitY) || y + (i*step) + scrollValue < y) continue;
			g.drawString(text[i], x, (y + (i*step) + scrollValue), 0);
		}
	}
	
	/**
	 * Split a string to array of lines 
	 * @param text string to split to lines
	 * @param font used font for the output
	 * @param maxWidth maximum line width in pixels
	 * @return array of strings 
	 */
	public static final String[] wrapText(String text, final Font font, int maxWidth) {

		if (text == null) return null;

		if (maxWidth < font.charWidth('a'))
			maxWidth = font.charWidth('a');

		int l = 0;
		int x = 0;


		final Vector lines = new Vector();
		// x indexes the pending line and l is the pixel width of text[0..x). Consumed text is cut
		// off, so x restarts at 0 after each line.
		while (text.length() > x) {
			switch (text.charAt(x)) {
			case '\n':
				// The newline ends the line and is itself dropped.
				lines.addElement(text.substring(0, x));
				text = text.substring(x + 1);
				x = 0;
				l = 0;
				break;

			case '\t':
				// The tab becomes eight spaces in place. x is not advanced, so the spaces are
				// measured on the following passes.
				final StringBuffer sb = new StringBuffer(text);
				sb.deleteCharAt(x);
				sb.insert(x, "        "); // 8 spaces
				text = sb.toString();
				break;
			default:

				// The character at x would overflow the width, so it starts the next line; one that
				// overflows alone at the line start stays on it. For a Latin letter that does not
				// follow a space a '-' is appended after measuring, so its width is not counted.
				if (x > 0 && l + font.charWidth(text.charAt(x)) > maxWidth) {
					// a letter is split across lines, so mark it with a hyphen
					if (((text.charAt(x) >= 'A' && text.charAt(x) <= 'Z') || (text.charAt(x) >= 'a' && text.charAt(x) <= 'z')) && text.charAt(x - 1) != ' ') {
						lines.addElement(text.substring(0, x) + '-');
					} else
					// just exceded maximum
					lines.addElement(text.substring(0, x));
					text = text.substring(x);
					l = 0;
					x = 0;
					break;
				}
				l += font.charWidth(text.charAt(x));
				x++;
				break;
			}
		}
		// The remainder is always added, so "" yields one empty line and a trailing '\n' yields a
		// final empty line.
		lines.addElement(text); // the remainder
		final String[] aLines = new String[lines.size()];
		lines.copyInto(aLines);
		return aLines;
	}
	
	/**
	 * Draw digits in canvas
	 * @param g graphics context
	 * @param imgDigit image strip holding the digits
	 * @param digit number to draw
	 * @param x x coordinate of the first drawn digit
	 * @param y y coordinate
	 * @param imgDigitW width of one digit in the strip
	 * @param imgDigitH height of one digit in the strip
	 * @param align 1 when the strip starts with digit 1 and ends with 0
	 * @param displayOrder true to draw from the lowest digit moving left
	 */
	public static final void drawDigits(Graphics g, final Image imgDigit, int digit, int x, int y, final int imgDigitW, final int imgDigitH, final int align, final boolean displayOrder) {

		// Zero gets its own branch because the counting loop finds no digits in 0. A negative
		// number yields no digits and draws nothing.
		if (digit == 0) {
			g.setClip(x, y, imgDigitW, imgDigitH);
			// With align 1 the strip runs 1..9 then 0, so 0 is the tenth cell at offset 9 * width.
			if (align == 1)
				g.drawImage(imgDigit, x - (9*imgDigitW), y, 0);
			else
				g.drawImage(imgDigit, x, y, 0);
			g.setClip(0, 0, 240, 300);
		} else {

			int j = 1, cou = 0;

			// Counts decimal digits. For 305, j runs 1, 10, 100, 1000, giving cou = 3.
			while ((digit / j) > 0) {
				j *= 10;
				cou++;
			}
			int[] arr = new int[cou];

			j = 1;
			int count = 0;

			while ((digit / j) > 0) {
				// Digits are stored lowest first: 305 gives {5, 0, 3}.
				arr[count++] = (int)(digit / j % 10);
				j *= 10;

			}
			// When true, the lowest digit goes at x and the rest move left. Otherwise the highest
			// digit goes at x and the rest move right. Each step is one digit width plus a 1-pixel
			// gap.
			if (displayOrder) {
				for (int i = 0; i < cou; i++) {
					g.setClip(x, y, imgDigitW, imgDigitH);
					if (arr[i] == 0) {
						if (align == 1)
							g.drawImage(imgDigit, x - (9*imgDigitW), y, 0);
						else
							g.drawImage(imgDigit, x, y, 0);
					} else {
						if (align == 1)
							g.drawImage(imgDigit, x - ((arr[i] - 1)*imgDigitW), y, 0);
						else
							g.drawImage(imgDigit, x - (arr[i]*imgDigitW), y, 0);
					}
					x -= (imgDigitW + 1);
				}
			} else {
				for (int i = cou - 1; i >= 0; i--) {
					g.setClip(x, y, imgDigitW, imgDigitH);
					if (arr[i] == 0) {
						if (align == 1)
							g.drawImage(imgDigit, x - (9*imgDigitW), y, 0);
						else
							g.drawImage(imgDigit, x, y, 0);
					} else {
						if (align == 1)
							g.drawImage(imgDigit, x - ((arr[i] - 1)*imgDigitW), y, 0);
						else
							g.drawImage(imgDigit, x - (arr[i]*imgDigitW), y, 0);
					}
					x += (imgDigitW + 1);
				}
			}
			g.setClip(0, 0, 240, 300);
		}
	}
	
	/**
	 * Fill a square with given color
	 */
	public static final void fillRectColor(final Graphics g,final int color,final int x,final int y,final int width,final int height) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
	
	static {
		// Cached once from the default font for layout arithmetic in other classes.
		charWidthA = Font.getDefaultFont().charWidth('a');
		fontHeight = Font.getDefaultFont().getHeight();
	}
	
}
