import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen2 {

	private Image background;
	
	private String[] lines;
	
	private int scrollOffset;
	
	private int lineHeight;
	
	private int viewHeight = 260;

	public HelpScreen2() {
		scrollOffset = 0;
		lineHeight = (RenderUtil.fontHeight + 2);
		loadImages();
	}
	
	public final void render(final Graphics g) {
		g.drawImage(background, 0, 0, 0);
		RenderUtil.drawTextLines(g, lines, RenderUtil.defaultFont, 20, 20, lineHeight, viewHeight, scrollOffset, 0xffffff);
	}
	

	public final void scroll(final int keyCode) {
		if (keyCode == 6) {
			// Key 6 moves the text back toward its start. The offset never goes above 0.
			scrollOffset += lineHeight;
			if (scrollOffset >= 0)
				scrollOffset = 0;
		} else if (keyCode == 7) {
			scrollOffset -= lineHeight;
			// Keeps the last line in view with a 20-pixel margin. For example, lineHeight 16, 30
			// lines and view 260 give -480 + 224 = -256. With few lines the bound is positive, so
			// key 7 keeps the text at the top.
			if (scrollOffset < -(lineHeight * lines.length) + (viewHeight - lineHeight - 20))
				scrollOffset = Math.min(0, -(lineHeight * lines.length) + (viewHeight - lineHeight - 20));
		}
	}
	
	/**
	 * Load all the necessary images for the Help Screen 2
	 */
	private void loadImages() {
		try {
			background = Image.createImage("/kuang.png");
		} catch (IOException e) {
			System.out.println(e.getMessage() + " \u5f02\u5e38");
		}
		// Wrapping "" yields one empty line, so lines is never null here.
		lines = RenderUtil.wrapText("", RenderUtil.defaultFont, 200);
	}
	
	/**
	 * Release all allocated resourses during the initialization
	 */
	public final void release() {
		background = null;
	}
	
}
