import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the scrolling tile map. The visible window is kept pre-rendered in one of two off-screen
 * images and only patched where the view moved, instead of redrawing every tile each frame.
 */
public final class GameScene {
    private Vector projectiles = new Vector();
    private Actor player;
    /**
     * Camera position in map pixels. A tile at column c lands at c * Level.tileWidth - cameraX on
     * screen, and rows work the same way with cameraY.
     */
    public static int cameraX;
    public static int cameraY;
    private Image groundImage;
    private Image[] digitImages = new Image[7];
    private Image bufferA;
    private Image bufferB;
    /**
     * Holds the first visible column of the previous frame and is compared with the new one to
     * detect horizontal scrolling. -1 means nothing has been rendered yet, and makes the next
     * renderMap clear both buffers and draw the whole window.
     */
    public int selectedIndex = -1;
    /**
     * Holds the first visible row of the previous frame and is compared with the new one to detect
     * vertical scrolling. It is only read when selectedIndex is not -1.
     */
    public int hoverIndex = -1;
    /**
     * 0 means bufferA holds the current picture and 1 means bufferB. Every shift flips it, so the
     * edge patch and the final blit both use the shifted copy.
     */
    public int activeBuffer = 0;

    // Draws the visible tile window through two off-screen buffers; when the first visible
    // row or column changed since the last frame, the old buffer is copied shifted by one
    // tile and only the newly exposed edge is redrawn.
    private void renderMap(Graphics graphics) {
        // Graphics are taken for both buffers because a shift draws one buffer into the other.
        Graphics bufferAGraphics = this.bufferA.getGraphics();
        Graphics bufferBGraphics = this.bufferB.getGraphics();
        // 9999 marks "not found yet". Each of these is set once, from the first tile that passes
        // the visibility test, and then kept for the rest of the loops.
        int offsetX = 9999;
        int offsetY = 9999;
        int firstCol = 9999;
        int firstRow = 9999;
        // All four scroll directions share this flag, so at most one shifted copy is made per
        // frame. Whichever direction is checked first sets it to 1.
        int scrolled = 0;
        // The screen area is filled every frame so that pixels outside the blitted buffer do not
        // keep the previous frame.
        GraphicsUtil.fillColorRect(graphics, 0, 0, 0, 240, 297);
        // Both buffers are cleared only on the first render. After that, their content is reused
        // and patched.
        if (this.selectedIndex == -1) {
            GraphicsUtil.fillColorRect(bufferAGraphics, 0, 0, 0, this.bufferA.getWidth(), this.bufferA.getHeight());
            GraphicsUtil.fillColorRect(bufferBGraphics, 0, 0, 0, this.bufferB.getWidth(), this.bufferB.getHeight());
        }

        // The whole map is scanned every frame, but only tiles inside the 12 x 12 window starting
        // at firstRow/firstCol are drawn. tilesDetail, tilesAnim and tileKinds are indexed with
        // the same row and col, so they must be at least as large as tilesBase.
        // tilesBase[0].length is used as the width of every row.
        for (int row = 0; row < this.player.tilesBase.length; row++) {
            for (int col = 0; col < this.player.tilesBase[0].length; col++) {
                // A column counts as visible once its right edge is at or past the left screen
                // edge. With 20-pixel tiles and cameraX 40, column 0 gives -40 and is skipped.
                // Column 1 gives 20 - 40 = -20, so firstCol is 1 and offsetX is -20. Because the
                // test includes equality, a column lying exactly off-screen can become firstCol.
                if (col * Level.tileWidth - cameraX >= -Level.tileWidth && offsetX == 9999) {
                    offsetX = col * Level.tileWidth - cameraX;
                    firstCol = col;
                }

                // Rows use the same test. offsetY is set while scanning the first qualifying row,
                // before any tile of that row is drawn. offsetX is likewise set at firstCol before
                // that column is drawn, so every draw below sees the final values.
                if (row * Level.tileHeight - cameraY >= -Level.tileHeight && offsetY == 9999) {
                    offsetY = row * Level.tileHeight - cameraY;
                    firstRow = row;
                }

                // The window spans firstCol..firstCol+11 and firstRow..firstRow+11, 12 tiles each
                // way. Buffer coordinates reduce to (col - firstCol) * Level.tileWidth and (row -
                // firstRow) * Level.tileHeight. The buffer's top-left is therefore always the
                // top-left of tile (firstRow, firstCol), whatever the pixel offset.
                if (col * Level.tileWidth - cameraX >= -Level.tileWidth && col <= firstCol + 11 && row * Level.tileHeight - cameraY >= -Level.tileHeight && row <= firstRow + 11) {
                    // First frame: draw every visible tile into the active buffer.
                    if (this.selectedIndex == -1) {
                        // Layers are drawn in a fixed order: tilesBase, tilesDetail, tilesAnim,
                        // then the tileKinds overlays. Later layers paint over earlier ones in the
                        // same cell, and every edge redraw below repeats this order. A value of 0
                        // means the layer is empty in that cell and nothing is drawn for it.
                        if (this.player.tilesBase[row][col] != 0) {
                            if (this.activeBuffer == 0) {
                                // Tile values are 1-based indexes into groundImage, counted row by
                                // row. For example, with groundImage 160 pixels wide and 16-pixel
                                // tiles there are 10 tiles per row. Value 13 then gives index 12,
                                // source x 2 * 16 = 32 and source y 1 * Level.tileHeight.
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }
                        }

                        if (this.player.tilesDetail[row][col] != 0) {
                            if (this.activeBuffer == 0) {
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }
                        }

                        if (this.player.tilesAnim[row][col] != 0) {
                            if (this.activeBuffer == 0) {
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }
                        }

                        // Only tileKinds 3, 4, 19 and 20 are drawn from groundImage, using the
                        // kind value itself as the tile index. Apart from 1 and 2 below, no other
                        // kind draws anything here.
                        if (this.player.tileKinds[row][col] == 3 || this.player.tileKinds[row][col] == 4 || this.player.tileKinds[row][col] == 19 || this.player.tileKinds[row][col] == 20) {
                            if (this.activeBuffer == 0) {
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.groundImage, (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                        (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                            }
                        }

                        // Kinds 1 and 2 take their picture from digitImages[0], at source x 0 and
                        // 25 respectively. digitImages[0] is the only entry of that array this
                        // method uses.
                        if (this.player.tileKinds[row][col] == 1) {
                            if (this.activeBuffer == 0) {
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.digitImages[0], 0, 0);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.digitImages[0], 0, 0);
                            }
                        }

                        if (this.player.tileKinds[row][col] == 2) {
                            if (this.activeBuffer == 0) {
                                GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.digitImages[0], 25, 0);
                            }

                            if (this.activeBuffer == 1) {
                                GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight,
                                        this.digitImages[0], 25, 0);
                            }
                        }
                    }

                    // Scrolled up: shift the buffer down one tile and redraw the top row.
                    if (firstRow < this.hoverIndex && this.selectedIndex != -1) {
                        // The shift happens at the first visible tile, (firstRow, firstCol),
                        // before any tile of this frame is drawn. Edge tiles are therefore painted
                        // onto the shifted copy rather than being moved by it.
                        if (scrolled == 0) {
                            if (this.activeBuffer == 0) {
                                // MIDP treats anchor 0 as TOP|LEFT, so the old picture lands one
                                // tile lower and the top row is left for the redraw below. The
                                // copy always goes into the other buffer, and activeBuffer is
                                // flipped to point at it.
                                bufferBGraphics.drawImage(this.bufferA, 0, Level.tileHeight, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, 0, Level.tileHeight, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // Only the newly exposed row is repainted; the rest comes from the shifted
                        // copy. This relies on firstRow changing by at most one between frames,
                        // because only one shift and one row are handled.
                        if (row == firstRow) {
                            if (this.player.tilesBase[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesDetail[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesAnim[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 3 || this.player.tileKinds[row][col] == 4 || this.player.tileKinds[row][col] == 19 || this.player.tileKinds[row][col] == 20) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 1) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 2) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }
                            }
                        }
                    }

                    // Scrolled down: shift the buffer up one tile and redraw the bottom row.
                    if (firstRow > this.hoverIndex && this.selectedIndex != -1) {
                        // Here the old picture is drawn one tile higher, so the bottom row of the
                        // window is the one left to fill.
                        if (scrolled == 0) {
                            if (this.activeBuffer == 0) {
                                bufferBGraphics.drawImage(this.bufferA, 0, -Level.tileHeight, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, 0, -Level.tileHeight, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // firstRow + 11 is the last row of the 12-row window. When it lies past
                        // the map's last row, the loop never reaches it and nothing is repainted
                        // at that edge.
                        if (row == firstRow + 11) {
                            if (this.player.tilesBase[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesDetail[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesAnim[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 3 || this.player.tileKinds[row][col] == 4 || this.player.tileKinds[row][col] == 19 || this.player.tileKinds[row][col] == 20) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 1) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 2) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }
                            }
                        }
                    }

                    // Scrolled left: shift the buffer right one tile and redraw the left column.
                    if (firstCol < this.selectedIndex && this.selectedIndex != -1) {
                        // If a vertical shift was already made this frame, the shared scrolled
                        // flag skips this copy and activeBuffer is not flipped again.
                        if (scrolled == 0) {
                            if (this.activeBuffer == 0) {
                                bufferBGraphics.drawImage(this.bufferA, Level.tileWidth, 0, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, Level.tileWidth, 0, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // The column at firstCol is the one uncovered when the picture moves one
                        // tile right.
                        if (col == firstCol) {
                            if (this.player.tilesBase[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesDetail[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesAnim[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 3 || this.player.tileKinds[row][col] == 4 || this.player.tileKinds[row][col] == 19 || this.player.tileKinds[row][col] == 20) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 1) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 2) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }
                            }
                        }
                    }

                    // Scrolled right: shift the buffer left one tile and redraw the right column.
                    if (firstCol > this.selectedIndex && this.selectedIndex != -1) {
                        if (scrolled == 0) {
                            if (this.activeBuffer == 0) {
                                bufferBGraphics.drawImage(this.bufferA, -Level.tileWidth, 0, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, -Level.tileWidth, 0, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // firstCol + 11 is the last column of the 12-column window. As with rows,
                        // nothing is repainted here when it lies past the map's last column.
                        if (col == firstCol + 11) {
                            if (this.player.tilesBase[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesBase[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesBase[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesDetail[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesDetail[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesDetail[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tilesAnim[row][col] != 0) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 3 || this.player.tileKinds[row][col] == 4 || this.player.tileKinds[row][col] == 19 || this.player.tileKinds[row][col] == 20) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.groundImage,
                                            (this.player.tileKinds[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                            (this.player.tileKinds[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 1) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 0, 0);
                                }
                            }

                            if (this.player.tileKinds[row][col] == 2) {
                                if (this.activeBuffer == 1) {
                                    GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }

                                if (this.activeBuffer == 0) {
                                    GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                            Level.tileWidth, Level.tileHeight, this.digitImages[0], 25, 0);
                                }
                            }
                        }
                    }

                    // Animated tiles cycle through frames 7..9 and are redrawn every frame.
                    if (this.player.tilesAnim[row][col] >= 7 && this.player.tilesAnim[row][col] <= 9) {
                        if (this.activeBuffer == 1) {
                            GraphicsUtil.drawClippedImage(bufferBGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                    Level.tileWidth, Level.tileHeight, this.groundImage,
                                    (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                    (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                        }

                        if (this.activeBuffer == 0) {
                            GraphicsUtil.drawClippedImage(bufferAGraphics, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY,
                                    Level.tileWidth, Level.tileHeight, this.groundImage,
                                    (this.player.tilesAnim[row][col] - 1) % (this.groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                                    (this.player.tilesAnim[row][col] - 1) / (this.groundImage.getWidth() / Level.tileWidth) * Level.tileHeight);
                        }

                        // The frame counter is written back into the map data, so it advances only
                        // for tiles inside the window and once per renderMap call, wrapping 9 to
                        // 7. The draw comes before the increment, so the frame shown is the value
                        // left by the previous call.
                        ++this.player.tilesAnim[row][col];
                        if (this.player.tilesAnim[row][col] > 9) {
                            this.player.tilesAnim[row][col] = 7;
                        }
                    }
                }
            }
        }

        // Drawing the tile-aligned buffer at offsetX/offsetY gives per-pixel scrolling. With
        // cameraX and cameraY not negative, these offsets lie between minus one tile and 0. If no
        // tile was in view, both stay 9999 and the buffer is drawn far off-screen.
        if (this.activeBuffer == 0) {
            graphics.drawImage(this.bufferA, offsetX, offsetY, 0);
        } else if (this.activeBuffer == 1) {
            graphics.drawImage(this.bufferB, offsetX, offsetY, 0);
        }

        // These are stored for the next call's comparison. Since firstCol is never -1, this also
        // ends the first-frame state. If no column was visible, 9999 is stored.
        this.selectedIndex = firstCol;
        this.hoverIndex = firstRow;
    }

}
