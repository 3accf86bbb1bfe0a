import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Reveals the background in 20-pixel columns, then slides in five entries, then animates an arrow
 * at the selected entry.
 */
public final class MainMenu {

	/**
	 * Animation frame
	 */
	private int animationFrameCount = 0;
	
	/**
	 * Selected entry
	 */
	public int selectedIndex;
	
	/**
	 * Textures
	 */
	private Image bgImage;
	private Image selectionImage;
	private Image arrowImage;
	
	/**
	 * Animation variable
	 */
	private boolean menuReady;
	private int introProgress;
	
	/*
	 * Start x positions of the entries sliding in from the right
	 */
	private int start0 = 240;
	private int start2 = 260;
	private int start4 = 280;
	private int start6 = 300;
	private int start8 = 320;
	
	
	public MainMenu() {
		loadImages();
	}
	
	/**
	 * Load all the necessary images for the Main Menu
	 */
	private void loadImages() {
		try {
			bgImage = Image.createImage("/menuBg.png");
			selectionImage = Image.createImage("/menuSel.png");
			arrowImage = Image.createImage("/menuJian.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Release all allocated resourses during the initialization
	 */
	public final void release() {
		bgImage = null;
		selectionImage = null;
		arrowImage = null;
	}
	
	/**
	 * Render a main menu
	 * @param g graphics context
	 */
	public final void render(final Graphics g) {
		// Column i gets clip width introProgress - i, so each column opens one frame after the
		// previous. By introProgress = 31 the last column (i = 11) is 20 wide.
		if (introProgress < 32) {
			for (int i = 0; i < 12; ++i)
				RenderUtil.drawImageClipped(g, 0 + (i*20), 0, introProgress - i, 300, bgImage, (0 + (i*20)), 0);
			introProgress++;
		} else {
			introProgress = 32;
			g.drawImage(bgImage, 0, 0, 0);
			
			// Selection
			RenderUtil.drawImageClipped(g, start0, 90, 158, 23, selectionImage, 0, 0);
			RenderUtil.drawImageClipped(g, start2, 113, 158, 23, selectionImage, 0, 23);
			RenderUtil.drawImageClipped(g, start4, 136, 158, 23, selectionImage, 0, 46);
			RenderUtil.drawImageClipped(g, start6, 159, 158, 23, selectionImage, 0, 69);
			RenderUtil.drawImageClipped(g, start8, 182, 158, 23, selectionImage, 0, 92);
			
			// Entries move 20 pixels per frame and clamp at 84. Their starts are 20 apart, so they
			// arrive one frame apart.
			if (start0 > 84) {
				start0 -= 20;
				if (start0 < 84)
					start0 = 84;
			}
			if (start2 > 84) {
				start2 -= 20;
				if (start2 < 84)
					start2 = 84;
			}
			if (start4 > 84) {
				start4 -= 20;
				if (start4 < 84)
					start4 = 84;
			}
			if (start6 > 84) {
				start6 -= 20;
				if (start6 < 84)
					start6 = 84;
			}
			if (start8 > 84) {
				start8 -= 20;
				// Arrows and input start only here. This relies on start8 stepping past 84 (320
				// down to 80) rather than landing exactly on it.
				if (start8 < 84) {
					start8 = 84;
					menuReady = true;
					MainCanvas.inputEnabled = true;
				}
			}
			
			// Arrows
			if (menuReady) {
				switch (animationFrameCount) {
					case 0:
						// Three arrow frames sit 22 pixels apart in the strip, and each frame is
						// drawn one pixel higher.
						RenderUtil.drawImageClipped(g, 57, 95 + selectedIndex*23, 22, 12, arrowImage, 0, 0);
						break;
					case 1:
						RenderUtil.drawImageClipped(g, 57, 94 + selectedIndex*23, 22, 12, arrowImage, 22, 0);
						break;
					case 2:
						RenderUtil.drawImageClipped(g, 57, 93 + selectedIndex*23, 22, 12, arrowImage, 44, 0);
						break;
					default:
						break;
				}
				animationFrameCount++;
				animationFrameCount %= 3;
			}
		}
	}

	/*
	 * Move the selection up (6) or down (7), wrapping around
	 */
	public final void moveSelection(final int keyCode) {
		// Codes 6 and 7 move up and down; selectedIndex stays within 0..4.
		switch (keyCode) {
			case 6:
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = 4;
				break;
			case 7:
				selectedIndex++;
				if (selectedIndex > 4)
					selectedIndex = 0;
				break;
			default:
				break;
		}
	}
	
}
