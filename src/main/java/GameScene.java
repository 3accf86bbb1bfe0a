import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏场景主类，负责场景状态切换与绘制。
public final class GameScene {

    private Random random            = new Random();
    private Vector effects           = new Vector();
    private Vector blocks            = new Vector();
    private Vector enemies           = new Vector();
    private Vector projectiles       = new Vector();
    private Actor player;
    private Coin[] spawnPoints;
    private Coin[] triggers;
    private Actor[] monsters;
    private Actor boss;

    public int state                 = 999;//场景状态
    public static int cameraX;
    public static int cameraY;
    private int curtainWidth; // 关卡过度界面-幕布宽度
    /**
     * Read once at construction from the level current at that moment, scaled by 10.
     */
    private int countdown            = Level.timeLimits[Level.current] * 10; //通关倒计时
    private int flashOffset          = -23;
    private int selectedIndex2       = -1;
    private int bonus;

    public byte mode;                  // 场景模式
    private byte explosionStage      = -1;            // 爆炸效果阶段
    private byte tileSize            = 31;            // 地图块像素尺寸
    private byte loadStep;             // 资源加载步骤
    private byte phase;

    private String levelName;                                   // 关卡名称（用于显示）
    private Image groundImage, backdrop, barImage, digitImage, cloudImage;
    private Image playerImage, crateImage, barrelImage, digits, blockImage, ballImage, coinImage2, baguaImage;
    private Image cloud, bannerImage, explosionImage, deadImage, playerRunImage, brickImage, box0Image, birdImage;
    private Image bossImage, boatImage, flashOverlay, backImage;
    private Image[] buttonImages  = new Image[2];
    private Image arrowImage2, arrowImage, blood0Image, coinImage, huoImage;
    private Image[] digitImages   = new Image[7];
    private Image bufferA, bufferB;

    public int selectedIndex         = -1; //上一帧的首列，-1表示整屏重画
    public int hoverIndex            = -1; //上一帧的首行
    public int activeBuffer          = 0;
    private int timer;
    private int lastIndex = -1;
    private Image extraImage;
    private Image sceneImage1;
    private Image sceneImage2;
    private Image sceneImage3;
    private Image sceneImage4;
    private Image sceneImage5;
    private Image sceneImage6;
    private Image sceneImage7;
    private Image sceneImage8;
    private Image sceneImage9;
    private Image sceneImage10;
    private Image sceneImage11;
    private Image sceneImage12;
    private Image sceneImage13;

    private Image sceneImage14;
    private Vector extraObjects = new Vector<>();
    private Image guanImage;

    public GameScene() {
        loadFloorBoss();
    }

    public final void render(Graphics graphics) {
        // Values other than 999, 111, 0 and 10 draw nothing. On 999 the title stays up while
        // loadImageStep runs once per frame.
        switch (state){
            case 999:
                drawTitleScreen(graphics);
                loadImageStep();
                break;
            case 111:
                drawCurtainOpen(graphics);
                break;
            case 0:
                drawScene(graphics);
                break;
            case 10:
                drawFooter(graphics);
                break;

        }
    }

    private void drawFooter(Graphics graphics) {
        graphics.drawImage(backImage, 240 - backImage.getWidth(),297 - backdrop.getHeight()-backImage.getHeight(), 0);
    }

    public final void drawTitleScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 297);
        graphics.setColor(16777215);
        // 关卡名称按 14 个字符宽度水平居中
        graphics.drawString(levelName, 240 - 14 * GraphicsUtil.letterWidth >> 1, 99, 0);
        boss.draw(graphics, cameraY, cameraX);
        // 240 / 31 = 7 whole tiles; the extra one covers the partial column.
        boss.scroll(240 / tileSize + 1, 0);
    }

    private void drawCurtainOpen(Graphics graphics) {
        GraphicsUtil.fillColorRect(graphics, 0, 0, 0, curtainWidth, 297);
        GraphicsUtil.fillColorRect(graphics, 0, 240 - curtainWidth, 0, curtainWidth, 297);
        // Bars grow 20 px per frame from each side. At 120 each they meet at the 240 px centre,
        // after 7 frames from 0.
        curtainWidth += 20;
        if (curtainWidth > 120){
            this.curtainWidth=120;
            // Leaves curtainWidth at 120, so drawCurtainClose starts from a fully closed screen.
            state = 0;
        }
    }

    private void drawScene(Graphics graphics) {
        drawLayers(graphics);
        updateFrame();
    }

    private void drawCurtainClose(Graphics graphics) {
        if (curtainWidth >= 0){
            GraphicsUtil.fillColorRect(graphics, 0, 0, 0, this.curtainWidth, 297);
            GraphicsUtil.fillColorRect(graphics, 0, 240 - this.curtainWidth, 0, this.curtainWidth, 297);
            // Shrinks 20 px per frame. Clamped at 0, so later frames draw zero-width bars.
            curtainWidth -= 20;
            if (curtainWidth < 0){
                this.curtainWidth=0;
            }
        }
    }

    private void drawLayers(Graphics graphics) {
        renderMap(graphics);
        drawLevelObjects(graphics);
        paintLayers(graphics);
        drawHud(graphics);
        // Drawn last so the curtain covers every other layer.
        drawCurtainClose(graphics);
    }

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
        // frame. Whichever direction is checked first sets it to 1. A vertical copy also carries
        // the horizontal shift of a diagonal move.
        int scrolled = 0;
        // The screen area is filled every frame so that pixels outside the blitted buffer do not
        // keep the previous frame.
        GraphicsUtil.fillColorRect(graphics, 0, 0, 0, 240, 297);
        // Both buffers are cleared only on the first render. After that, their content is reused
        // and patched; each repainted edge cell is cleared first.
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
                // A column counts as visible once its right edge is past the left screen edge.
                // With 20-pixel tiles and cameraX 50, column 1 gives 20 - 50 = -30 and is skipped.
                // Column 2 gives -10, so firstCol is 2 and offsetX is -10. Because the test
                // excludes equality, a column lying exactly off-screen never becomes firstCol.
                if (col * Level.tileWidth - cameraX > -Level.tileWidth && offsetX == 9999) {
                    offsetX = col * Level.tileWidth - cameraX;
                    firstCol = col;
                }

                // Rows use the same test but keep the equality. offsetY is set while scanning the
                // first qualifying row, before any tile of that row is drawn. offsetX is likewise
                // set at firstCol before that column is drawn, so every draw below sees the final
                // values.
                if (row * Level.tileHeight - cameraY >= -Level.tileHeight && offsetY == 9999) {
                    offsetY = row * Level.tileHeight - cameraY;
                    firstRow = row;
                }

                // The window spans firstCol..firstCol+11 and firstRow..firstRow+11, 12 tiles each
                // way. Buffer coordinates reduce to (col - firstCol) * Level.tileWidth and (row -
                // firstRow) * Level.tileHeight. The buffer's top-left is therefore always the
                // top-left of tile (firstRow, firstCol), whatever the pixel offset.
                if (col * Level.tileWidth - cameraX > -Level.tileWidth && col <= firstCol + 11 && row * Level.tileHeight - cameraY >= -Level.tileHeight && row <= firstRow + 11) {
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
                                // flipped to point at it. If firstCol changed too (a diagonal
                                // move), the copy also lands selectedIndex - firstCol tiles
                                // sideways, so the left or right case below needs no copy.
                                bufferBGraphics.drawImage(this.bufferA, (this.selectedIndex - firstCol) * Level.tileWidth, Level.tileHeight, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, (this.selectedIndex - firstCol) * Level.tileWidth, Level.tileHeight, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // Only the newly exposed row is repainted; the rest comes from the shifted
                        // copy. This relies on firstRow changing by at most one between frames,
                        // because only one shift and one row are handled.
                        if (row == firstRow) {
                            // Cleared first, so a cell whose layers are all 0 keeps no stale pixels.
                            GraphicsUtil.fillColorRect(this.activeBuffer == 0 ? bufferAGraphics : bufferBGraphics, 0, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight);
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
                        // Here the old picture is drawn one tile higher (and sideways on a diagonal
                        // move, as above), so the bottom row of the window is the one left to fill.
                        if (scrolled == 0) {
                            if (this.activeBuffer == 0) {
                                bufferBGraphics.drawImage(this.bufferA, (this.selectedIndex - firstCol) * Level.tileWidth, -Level.tileHeight, 0);
                                this.activeBuffer = 1;
                            } else if (this.activeBuffer == 1) {
                                bufferAGraphics.drawImage(this.bufferB, (this.selectedIndex - firstCol) * Level.tileWidth, -Level.tileHeight, 0);
                                this.activeBuffer = 0;
                            }

                            scrolled = 1;
                        }

                        // firstRow + 11 is the last row of the 12-row window. When it lies past
                        // the map's last row, the loop never reaches it and nothing is repainted
                        // at that edge.
                        if (row == firstRow + 11) {
                            GraphicsUtil.fillColorRect(this.activeBuffer == 0 ? bufferAGraphics : bufferBGraphics, 0, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight);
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
                        // If a vertical shift was already made this frame, it moved the picture
                        // sideways too, so the shared scrolled flag skips this copy and
                        // activeBuffer is not flipped again.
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
                            GraphicsUtil.fillColorRect(this.activeBuffer == 0 ? bufferAGraphics : bufferBGraphics, 0, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight);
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
                            GraphicsUtil.fillColorRect(this.activeBuffer == 0 ? bufferAGraphics : bufferBGraphics, 0, col * Level.tileWidth - cameraX - offsetX, row * Level.tileHeight - cameraY - offsetY, Level.tileWidth, Level.tileHeight);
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

    /**
     * Draws only grid cells holding 10; every other value is skipped here. A cell is kept if it
     * lies within one tile of the visible area on each side. The bottom limit also sits 2 pixels
     * above the backdrop top before that tile of margin is added.
     */
    private void drawTiles(Graphics graphics) {
        // Rows are assumed to be equal length, because every row's width is taken from grid[0]. An
        // empty grid draws nothing and never reads grid[0].
        for (int row = 0; row < player.grid.length; row++)
            for (int col = 0; col < player.grid[0].length; col++)
                if (  col * Level.tileWidth - cameraX   >=  0 - Level.tileWidth
                   && col * Level.tileWidth - cameraX   <=  240 + Level.tileWidth
                   && row * Level.tileHeight - cameraY  >=  0 - Level.tileHeight
                   && row * Level.tileHeight - cameraY  <=  297 + Level.tileHeight - backdrop.getHeight() - 2)
                    if (player.grid[row][col] == 10) {
                        // The cell value minus 1 indexes groundImage row by row, with
                        // groundImage.getWidth() / tileWidth cells per row. For example, with a
                        // 25-pixel tile and a 250-pixel-wide image there are 10 cells per row, so
                        // value 10 gives index 9, source x 225, y 0. groundImage must be at least
                        // one tile wide, or the integer division by zero throws.
                        GraphicsUtil.drawClippedImage(
                            graphics,
                            col * Level.tileWidth - cameraX,
                            row * Level.tileHeight - cameraY,
                            Level.tileWidth,
                            Level.tileHeight,
                            groundImage,
                            (player.grid[row][col]-1) % (groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                            (player.grid[row][col]-1) / (groundImage.getWidth() / Level.tileWidth) * Level.tileHeight
                        );
                    }
    }

    // health bar 48 wide hp/max ratio - number fonts
    private void drawHud(Graphics graphics) {
        // The HUD is anchored to the bottom: its top is 297 minus the backdrop height. A taller
        // backdrop therefore shrinks the play area that all the cull tests use.
        int baseY = 297 - backdrop.getHeight();

        graphics.drawImage(backdrop, 0, baseY, 0);

        // Multiplying before dividing keeps the integer ratio from truncating to 0; health 30 of
        // 40 gives 48*30/40 = 36 pixels. maxHealth must not be 0, because integer division by zero
        // throws. Health at or below 0 draws no bar, and health above maxHealth draws past 48.
        int barLength = 48 * player.health / player.maxHealth;
        // Each step stamps barImage one pixel further right, starting at x 30.
        for (int index = 0; index < barLength; index++)
            graphics.drawImage(barImage, 30 + index * 1, baseY + 17, 0);

        // A fixed 4x6 cell taken from cloudImage at source x 40, placed between the health number
        // at 47 and the maximum at 57.
        GraphicsUtil.drawClippedImage(graphics, 52, baseY + 18, 4, 6, cloudImage, 40, 0);
        GraphicsUtil.drawNumber(graphics, cloudImage, player.maxHealth, 57,  baseY + 18, 4, 6, 1, false);
        GraphicsUtil.drawNumber(graphics, cloudImage, player.health,    47,  baseY + 18, 4, 6, 1, true);
        // countdown counts tenths, so 453 shows as 45.
        GraphicsUtil.drawNumber(graphics, digitImage, countdown / 10,  135,  baseY + 17, 6, 7, 1, true);
        // Level.stage is zero-based; the display adds 1.
        GraphicsUtil.drawNumber(graphics, digitImage, Level.stage + 1,  210, baseY + 17, 6, 7, 1, true);
        GraphicsUtil.drawNumber(graphics, digitImage, Level.lives,      90,  baseY + 42, 6, 7, 1, true);
        GraphicsUtil.drawNumber(graphics, digitImage, player.coins,    222,  baseY + 55 - 8, 6, 7, 1, false);

        // Each collected slot shows its own 25x25 cell of buttonImages[1]. The source x offsets 0,
        // 100 and 25 belong to their slots and are not in slot order.
        if (player.collected[0] >= 1) GraphicsUtil.drawClippedImage(graphics, 110, baseY + 32, 25, 25, buttonImages[1], 0,   0);
        if (player.collected[1] >= 1) GraphicsUtil.drawClippedImage(graphics, 138, baseY + 30, 25, 25, buttonImages[1], 100, 0);
        if (player.collected[2] >= 1) GraphicsUtil.drawClippedImage(graphics, 163, baseY + 31, 25, 25, buttonImages[1], 25,  0);

        // slide the overlay in from the top, then blink its second layer
        if (player.isFlashing) {
            // Drawing happens before the state below advances, so each frame shows the offset and
            // blink count from the previous update.
            graphics.drawImage(boatImage, 0, flashOffset, 0);
            // The overlay shows on counts 2, 4, 6 and 8, and from 10 on. It blinks four times and
            // then stays visible. While selectedIndex2 is -1 or odd it is hidden.
            if (selectedIndex2 >= 10 || selectedIndex2 > 0 && selectedIndex2 % 2 == 0)
                graphics.drawImage(flashOverlay, 0, flashOffset, 0);
            // flashOffset starts odd at -23 and steps by 2, so it runs -23, -21, ..., -1, 1 and
            // never lands on 0 exactly. The overshoot to 1 is what triggers the clamp below. With
            // an even start it would stop at 0 without resetting selectedIndex2, and the overlay
            // would never appear.
            if (flashOffset < 0) flashOffset += 2;
            // Clamps the slide and starts the blink counter in the same frame, after 12 frames of
            // sliding. This must follow the increment above so the overshoot is seen.
            if (flashOffset > 0)  { flashOffset = 0; selectedIndex2 = 0; }
            // The counter stops at 11, so the overlay then stays on. Nothing here resets
            // flashOffset or selectedIndex2 when isFlashing turns false.
            if (selectedIndex2 >= 0 && selectedIndex2 <= 10) selectedIndex2++;
        }
    }

    /**
     * Each stage has one fixed object method: stage 0 uses pattern B and stage 1 uses pattern A.
     * Stages outside 0..4 draw no objects.
     */
    private void drawLevelObjects(Graphics graphics) {
        switch (Level.stage) {
            case 0: drawPatternB(graphics); break;
            case 1: drawPatternA(graphics); break;
            case 2: drawPatternC(graphics); break;
            case 3: drawPatternD(graphics); break;
            case 4: drawExitMarkers(graphics); break;
        }
    }

    /**
     * Stage 1 objects. Each pattern draws fixed cells from groundImage at tile positions chosen by
     * player.variant, and unknown variants draw nothing. Each placement is culled by its own box:
     * it is drawn if x + 25 >= 0 and x <= 240, and if its bottom >= 0 and its top is at or above
     * the HUD top. A given source cell always keeps the same vertical shift from its tile row.
     * Cells from source y 16 sit 10 pixels above the row, cells from y 9 sit 16 above, and the
     * 250,0 cell sits 12 below.
     */
    private void drawPatternA(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
        } else if (player.variant == 1) {
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            // This cell is drawn 50 tall, so the vertical test adds 25 twice to cover its full
            // height. A 25-tall cell adds it once.
            if (  2 * Level.tileWidth + 25 - cameraX >= 0
                  && 2 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    2 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        }
    }

    /**
     * Stage 0 objects, with the same culling and per-cell shifts as drawPatternA.
     */
    private void drawPatternB(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 17 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 17 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    17 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  16 * Level.tileWidth + 25 - cameraX >= 0
                  && 16 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    16 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 1) {
            if (  8 * Level.tileWidth + 25 - cameraX >= 0
                  && 8 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    8 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 3 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 3 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    3 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 3 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 3 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    3 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        }
    }

    /**
     * Stage 2 objects, with the same culling and per-cell shifts as drawPatternA.
     */
    private void drawPatternC(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 1 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 1 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    1 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 1) {
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 1 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 1 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    1 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  5 * Level.tileWidth + 25 - cameraX >= 0
                  && 5 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    5 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  7 * Level.tileWidth + 25 - cameraX >= 0
                  && 7 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    7 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        }
    }

    /**
     * Stage 3 objects. Each placement in variant 0 has its own test and draw, so one can be moved
     * or removed without touching the others.
     */
    private void drawPatternD(Graphics graphics) {
        if (player.variant == 0) {
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 7 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 7 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    7 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  9 * Level.tileWidth + 25 - cameraX >= 0
                  && 9 * Level.tileWidth - cameraX <= 240
                  && 19 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 19 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    9 * Level.tileWidth - cameraX,
                    19 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  17 * Level.tileWidth + 25 - cameraX >= 0
                  && 17 * Level.tileWidth - cameraX <= 240
                  && 6 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 6 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    17 * Level.tileWidth - cameraX,
                    6 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  15 * Level.tileWidth + 25 - cameraX >= 0
                  && 15 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    15 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 2 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 2 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    2 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  7 * Level.tileWidth + 25 - cameraX >= 0
                  && 7 * Level.tileWidth - cameraX <= 240
                  && 14 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 14 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    7 * Level.tileWidth - cameraX,
                    14 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 13 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 13 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    13 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 8 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 8 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    8 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  11 * Level.tileWidth + 25 - cameraX >= 0
                  && 11 * Level.tileWidth - cameraX <= 240
                  && 19 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 19 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    11 * Level.tileWidth - cameraX,
                    19 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 6 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 6 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    6 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 13 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 13 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    13 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  13 * Level.tileWidth + 25 - cameraX >= 0
                  && 13 * Level.tileWidth - cameraX <= 240
                  && 9 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 9 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    13 * Level.tileWidth - cameraX,
                    9 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 11 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 11 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    11 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 11 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 11 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    11 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  14 * Level.tileWidth + 25 - cameraX >= 0
                  && 14 * Level.tileWidth - cameraX <= 240
                  && 2 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 2 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    14 * Level.tileWidth - cameraX,
                    2 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 7 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 7 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    7 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  17 * Level.tileWidth + 25 - cameraX >= 0
                  && 17 * Level.tileWidth - cameraX <= 240
                  && 8 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 8 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    17 * Level.tileWidth - cameraX,
                    8 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 9 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 9 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    9 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        } else if (player.variant == 1) {
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight - cameraY <= 297 - backdrop.getHeight()) {
                // Two copies of the same 250,0 cell are stacked here. This one starts 25 pixels
                // above the other, so together they cover from 13 above row 0 down to 37 below it.
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - 25 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
            }
            if (  2 * Level.tileWidth + 25 - cameraX >= 0
                  && 2 * Level.tileWidth - cameraX <= 240
                  && 5 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 5 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    2 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  12 * Level.tileWidth + 25 - cameraX >= 0
                  && 12 * Level.tileWidth - cameraX <= 240
                  && 12 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 12 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    12 * Level.tileWidth - cameraX,
                    12 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 5 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 5 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 12 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 12 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    12 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
        }
    }

    // Draws the exit markers of the current room when they are inside the visible area.
    private void drawExitMarkers(Graphics g) {
        // Which markers are drawn depends only on player.stageIndex, not on Level.stage, so all
        // stages share these layouts.
        if (player.stageIndex == 0) {
            // Culls against a viewport 240 wide and (297 - backdrop height) tall. A marker is
            // drawn when its box overlaps that area on both axes, even partly. The box size tested
            // here must match the width and height passed to the draw call, or markers pop in late
            // or get drawn off screen.
            if (0 * Level.tileWidth + 25 - cameraX >= 0
                    && 0 * Level.tileWidth - cameraX <= 240
                    && 0 * Level.tileHeight + 12 + 50 - cameraY >= 0
                    && 0 * Level.tileHeight + 12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 0 * Level.tileWidth - cameraX,
                        0 * Level.tileHeight + 12 - cameraY, 25, 50, groundImage, 250, 0);
            }
            if (11 * Level.tileWidth + 25 - cameraX >= 0
                    && 11 * Level.tileWidth - cameraX <= 240
                    && 0 * Level.tileHeight + 12 + 50 - cameraY >= 0
                    && 0 * Level.tileHeight + 12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 11 * Level.tileWidth - cameraX,
                        0 * Level.tileHeight + 12 - cameraY, 25, 50, groundImage, 250, 0);
            }
            if (5 * Level.tileWidth + 25 - cameraX >= 0
                    && 5 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (6 * Level.tileWidth + 25 - cameraX >= 0
                    && 6 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
            if (5 * Level.tileWidth + 25 - cameraX >= 0
                    && 5 * Level.tileWidth - cameraX <= 240
                    && 14 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 14 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                        14 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (6 * Level.tileWidth + 25 - cameraX >= 0
                    && 6 * Level.tileWidth - cameraX <= 240
                    && 14 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 14 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth - cameraX,
                        14 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
        } else if (player.stageIndex >= 1 && player.stageIndex <= 9) {
            if (3 * Level.tileWidth + 25 - cameraX >= 0
                    && 3 * Level.tileWidth - cameraX <= 240
                    && 1 * Level.tileHeight - 10 + 20 - cameraY >= 0
                    && 1 * Level.tileHeight - 10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth - cameraX,
                        1 * Level.tileHeight - 10 - cameraY, 25, 20, groundImage, 325, 16);
            }
            if (7 * Level.tileWidth + 25 - cameraX >= 0
                    && 7 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 7 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
            if (1 * Level.tileWidth + 25 - cameraX >= 0
                    && 1 * Level.tileWidth - cameraX <= 240
                    && 5 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 5 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 1 * Level.tileWidth - cameraX,
                        5 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (9 * Level.tileWidth + 25 - cameraX >= 0
                    && 9 * Level.tileWidth - cameraX <= 240
                    && 5 * Level.tileHeight - 10 + 25 - cameraY >= 0
                    && 5 * Level.tileHeight - 10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 9 * Level.tileWidth - cameraX,
                        5 * Level.tileHeight - 10 - cameraY, 25, 25, groundImage, 275, 16);
            }
        } else if (player.stageIndex == 10) {
            if (1 * Level.tileWidth + 25 - cameraX >= 0
                    && 1 * Level.tileWidth - cameraX <= 240
                    && 3 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 3 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 1 * Level.tileWidth - cameraX,
                        3 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (11 * Level.tileWidth + 25 - cameraX >= 0
                    && 11 * Level.tileWidth - cameraX <= 240
                    && 15 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 15 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 11 * Level.tileWidth - cameraX,
                        15 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
        }
        // This is drawn with no visibility test and in addition to the shared layout above, since
        // room 5 also matches the 1..9 branch.
        if (player.stageIndex == 5) {
            GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight - cameraY, Level.tileWidth, Level.tileHeight, digitImages[0], 25, 0);
        }
    }

    // Dispatches the exit check of the current stage.
    private void update() {
        // The methods do not follow the letters: stage 0 uses B and stage 1 uses A. Any other
        // stage value checks no exits.
        switch (Level.stage) {
            case 0:
                updateLevelExitsB();
                return;
            case 1:
                updateLevelExitsA();
                return;
            case 2:
                updateLevelExitsC();
                return;
            case 3:
                handleWarpTouch();
                return;
            case 4:
                checkPortalHit();
                return;
        }
    }

    // On reaching an exit, loads the target room, places the player and recenters the camera.
    private void updateLevelExitsA() {
        // Each exit is a window in world pixels. The player's horizontal center (x + width / 2)
        // must lie strictly inside a 25-pixel span that starts at a tile column. The point y + 32,
        // a fixed offset that does not depend on player.height, must lie strictly inside a
        // vertical band. Touching an edge exactly does not trigger the exit.
        if (player.stageIndex == 0) {
            // For example, a 20-pixel-wide player at x = 18 * tileWidth has its center at 18 *
            // tileWidth + 10, which is inside the span. The same player at x = 18 * tileWidth + 15
            // has its center at 18 * tileWidth + 25, which is outside because the test is strict.
            if ((player.x + player.width / 2) > (18 * Level.tileWidth) && (player.x + player.width / 2) < (18 * Level.tileWidth + 25)
                    && (player.y + 32 > (4 * Level.tileHeight - 10))
                    && (player.y + 32 < (4 * Level.tileHeight - 10 + 25))) {
                // The same reset of selectedIndex and state happens on every room change.
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                // The map and its three layers must all be replaced before the camera clamp below,
                // because the clamp reads the new map's size.
                player.tileMap = Level.stage1Room1Map();
                player.layersA = Level.stage1Room1LayersA();
                player.layersB = Level.stage1Room1LayersB();
                player.layersC = Level.stage1Room1LayersC();
                // Spawn points sit away from the target room's own return window. If the player
                // landed inside it, the next exit check would send them straight back. An offset
                // of -32 puts y + 32 exactly on the row's top edge.
                player.placeAt(0 * Level.tileWidth, 2 * Level.tileHeight - 32);
                // This centers the viewport on the player. For example, player.x = 300 with width
                // 20 gives 300 - (240 - 20) / 2 = 190.
                cameraX = player.x - (240 - player.width) / 2;
                // Keeps the right edge inside the map. Columns are counted from tileMap[0], so the
                // map must have at least one row.
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                // This clamp runs after the right-edge clamp. A map narrower than 240 pixels
                // therefore ends up pinned at 0 instead of at a negative offset.
                if (cameraX < 0) {
                    cameraX = 0;
                }
                // Vertical centering uses the visible height, 297 minus the backdrop height. For
                // example, with a 57-pixel backdrop the view is 240 tall. A 32-tall player at y =
                // 100 gives 100 - 104 = -4, which the clamp below turns into 0.
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                // Rows come from tileMap.length. The same bottom-then-top clamp order applies as
                // for the horizontal axis.
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25) && (player.y + 32 > (4 * Level.tileHeight - 10)) && (player.y + 32 < (4 * Level.tileHeight - 10 + 25))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage1Room2Map();
                player.layersA = Level.stage1Room2LayersA();
                player.layersB = Level.stage1Room2LayersB();
                player.layersC = Level.stage1Room2LayersC();
                player.placeAt(2 * Level.tileWidth, 2 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            // The vertical band here is 35 pixels tall, from row 0 + 12 to row 0 + 47.
            if ((player.x + player.width / 2) > (0 * Level.tileWidth) && (player.x + player.width / 2) < (0 * Level.tileWidth + 25) && (player.y + 32 > (0 * Level.tileHeight + 12)) && (player.y + 32 < (0 * Level.tileHeight + 12 + 35))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage1Room0Map();
                player.layersA = Level.stage1Room0LayersA();
                player.layersB = Level.stage1Room0LayersB();
                player.layersC = Level.stage1Room0LayersC();
                player.placeAt(17 * Level.tileWidth, 4 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // This band is 38 pixels tall, slightly taller than room 1's exit back to room 0.
            if ((player.x + player.width / 2) > (2 * Level.tileWidth) && (player.x + player.width / 2) < (2 * Level.tileWidth + 25) && (player.y + 32 > (0 * Level.tileHeight + 12)) && (player.y + 32 < (0 * Level.tileHeight + 12 + 38))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage1Room0Map();
                player.layersA = Level.stage1Room0LayersA();
                player.layersB = Level.stage1Room0LayersB();
                player.layersC = Level.stage1Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 4 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }

    /**
     * Exit table for Level.stage 0. It uses the same window test, spawn rule and camera clamp
     * order as updateLevelExitsA.
     */
    private void updateLevelExitsB() {
        if (player.stageIndex == 0) {
            if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25)
                    && (player.y + 32 > (17 * Level.tileHeight - 10))
                    && (player.y + 32 < (17 * Level.tileHeight - 10 + 25))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                player.tileMap = Level.stage0Room1Map();
                player.layersA = Level.stage0Room1LayersA();
                player.layersB = Level.stage0Room1LayersB();
                player.layersC = Level.stage0Room1LayersC();
                // An offset of -30 leaves y + 32 two pixels below the row's top edge, not exactly
                // on it.
                player.placeAt(8 * Level.tileWidth, 2 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (16 * Level.tileWidth) && (player.x + player.width / 2) < (16 * Level.tileWidth + 25)
                    && ((player.y + 32 > (4 * Level.tileHeight + 12))
                    && (player.y + 32 < (4 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage0Room2Map();
                player.layersA = Level.stage0Room2LayersA();
                player.layersB = Level.stage0Room2LayersB();
                player.layersC = Level.stage0Room2LayersC();
                player.placeAt(5 * Level.tileWidth, 3 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            if ((player.x + player.width / 2) > (8 * Level.tileWidth) && (player.x + player.width / 2) < (8 * Level.tileWidth + 25)
                    && ((player.y + 32 > (0 * Level.tileHeight + 12))
                    && (player.y + 32 < (0 * Level.tileHeight + 12 + 38)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage0Room0Map();
                player.layersA = Level.stage0Room0LayersA();
                player.layersB = Level.stage0Room0LayersB();
                player.layersC = Level.stage0Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 17 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // Room 2 has two windows, at columns 4 and 6, that both lead back to the same spot.
            // Because && binds tighter than ||, each side is a complete x-and-y test. Regrouping
            // the parentheses would mix one window's x test with the other's y test.
            if ((player.x + player.width / 2) > (4 * Level.tileWidth) && (player.x + player.width / 2) < (4 * Level.tileWidth + 25)
                    && ((player.y + 32 > (3 * Level.tileHeight - 16))
                    && (player.y + 32 < (3 * Level.tileHeight - 16 + 25)))
                    || (player.x + player.width / 2) > (6 * Level.tileWidth) && (player.x + player.width / 2) < (6 * Level.tileWidth + 25)
                    && ((player.y + 32 > (3 * Level.tileHeight - 16))
                    && (player.y + 32 < (3 * Level.tileHeight - 16 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage0Room0Map();
                player.layersA = Level.stage0Room0LayersA();
                player.layersB = Level.stage0Room0LayersB();
                player.layersC = Level.stage0Room0LayersC();
                // Both windows share this single spawn point in room 0.
                player.placeAt(16 * Level.tileWidth, 6 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }

    /**
     * Exit table for Level.stage 2. The rules are the same as in updateLevelExitsA.
     */
    private void updateLevelExitsC() {
        if (player.stageIndex == 0) {
            if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25)
                    && ((player.y + 32 > (18 * Level.tileHeight - 10))
                    && (player.y + 32 < (18 * Level.tileHeight - 10 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                player.tileMap = Level.stage2Room1Map();
                player.layersA = Level.stage2Room1LayersA();
                player.layersB = Level.stage2Room1LayersB();
                player.layersC = Level.stage2Room1LayersC();
                player.placeAt(4 * Level.tileWidth, 3 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (18 * Level.tileWidth) && (player.x + player.width / 2) < (18 * Level.tileWidth + 25)
                    && ((player.y + 32 > (1 * Level.tileHeight + 12))
                    && (player.y + 32 < (1 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage2Room2Map();
                player.layersA = Level.stage2Room2LayersA();
                player.layersB = Level.stage2Room2LayersB();
                player.layersC = Level.stage2Room2LayersC();
                player.placeAt(6 * Level.tileWidth, 15 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            if ((player.x + player.width / 2) > (4 * Level.tileWidth) && (player.x + player.width / 2) < (4 * Level.tileWidth + 25)
                    && ((player.y + 32 > (1 * Level.tileHeight + 12))
                    && (player.y + 32 < (1 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage2Room0Map();
                player.layersA = Level.stage2Room0LayersA();
                player.layersB = Level.stage2Room0LayersB();
                player.layersC = Level.stage2Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 18 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // As in stage 0's room 2, there are two separate windows, here at columns 5 and 7,
            // each a full x-and-y test joined by ||.
            if ((player.x + player.width / 2) > (5 * Level.tileWidth) && (player.x + player.width / 2) < (5 * Level.tileWidth + 25)
                    && ((player.y + 32 > (15 * Level.tileHeight - 16))
                    && (player.y + 32 < (15 * Level.tileHeight - 16 + 25)))
                    || (player.x + player.width / 2) > (7 * Level.tileWidth) && (player.x + player.width / 2) < (7 * Level.tileWidth + 25)
                    && ((player.y + 32 > (15 * Level.tileHeight - 16))
                    && (player.y + 32 < (15 * Level.tileHeight - 16 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage2Room0Map();
                player.layersA = Level.stage2Room0LayersA();
                player.layersB = Level.stage2Room0LayersB();
                player.layersC = Level.stage2Room0LayersC();
                // The return spawn is at column 18, next to room 0's exit into room 2 at column
                // 18, row 1.
                player.placeAt(18 * Level.tileWidth, 3 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }

	// Moves the player to the linked spot when standing on a warp point, then recenters the camera.
	private void handleWarpTouch() {
		// Stage values other than 0, 1 and 2 fall through every branch, and nothing changes. Every
		// branch reads tiles[0] for the map width, so player.tiles must have at least one row once
		// a warp fires.
		if (player.stage == 0) {

			// A warp box is tested against the player's horizontal center and against player.y +
			// 32. All four comparisons are strict, so a point exactly on a box edge does not
			// trigger. For example, with tileWidth 16, column 10 accepts centers 161 through 184.
			// With tileHeight 16, row 7 with the -16 offset accepts player.y + 32 from 97 through
			// 120. Only the first matching box in this else-if chain fires, so boxes that share a
			// column (10, 20 and 21 here) are told apart only by their rows.
			if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (7 * Level.tileHeight) - 16
					&& (player.y + 32) < (7 * Level.tileHeight) - 16 + 25) {

				// Every warp clears the selection and sets state to 111 before moving the player,
				// whether or not the stage changes. Code that reads either field after this call
				// sees the reset values.
				selectedIndex = -1;

				state = 111;
				// A warp within the same stage keeps tiles and layers as they are; only the
				// position moves. If a destination ever lands inside another box of the same
				// stage, the next call warps again from there. Changing a destination therefore
				// means checking it against every box in this stage.
				player.setPosition(8 * Level.tileWidth, (19 * Level.tileHeight) - 30);

				// This centers the player in a 240-pixel-wide view. With x 160 and width 32 the
				// result is 160 - (208 / 2) = 56. Integer division drops the half pixel for odd
				// widths, so width 33 gives 160 - 103 = 57.
				cameraX = player.x - ((240 - player.width) / 2);
				// The right-edge clamp runs before the zero clamp on purpose. On a map narrower
				// than the view, say 200 pixels wide, the first clamp yields 200 - 240 = -40 and
				// the second lifts it to 0, so the view stays left-aligned. Swapping the two would
				// leave cameraX at -40.
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				// The visible height is 297 minus the backdrop image height, so backdrop must
				// already be loaded when any warp fires. It starts as null, and calling getHeight
				// on null throws NullPointerException. With a 57-pixel backdrop the view is 240
				// tall, and with offsetY 0 the camera sits 120 pixels above player.y.
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				// The same pair of clamps is applied vertically, bottom edge first, so a map
				// shorter than the visible height ends with cameraY at 0 rather than negative.
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (9 * Level.tileWidth)
					&& (player.x + player.width / 2) < (9 * Level.tileWidth) + 25
					&& (player.y + 32) > (19 * Level.tileHeight) - 10
					&& (player.y + 32) < (19 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(11 * Level.tileWidth, (7 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (17 * Level.tileWidth)
					&& (player.x + player.width / 2) < (17 * Level.tileWidth) + 25
					&& (player.y + 32) > (6 * Level.tileHeight) - 16
					&& (player.y + 32) < (6 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(14 * Level.tileWidth, (15 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (15 * Level.tileWidth)
					&& (player.x + player.width / 2) < (15 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 16
					&& (player.y + 32) < (15 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(18 * Level.tileWidth, (6 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (2 * Level.tileHeight) - 16
					&& (player.y + 32) < (2 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(8 * Level.tileWidth, (14 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (7 * Level.tileWidth)
					&& (player.x + player.width / 2) < (7 * Level.tileWidth) + 25
					&& (player.y + 32) > (14 * Level.tileHeight) - 16
					&& (player.y + 32) < (14 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (2 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (13 * Level.tileHeight) - 10
					&& (player.y + 32) < (13 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (18 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (6 * Level.tileWidth)
					&& (player.x + player.width / 2) < (6 * Level.tileWidth) + 25
					&& (player.y + 32) > (18 * Level.tileHeight) - 16
					&& (player.y + 32) < (18 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (13 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (4 * Level.tileWidth)
					&& (player.x + player.width / 2) < (4 * Level.tileWidth) + 25
					&& (player.y + 32) > (8 * Level.tileHeight) - 10
					&& (player.y + 32) < (8 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(12 * Level.tileWidth, (19 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (11 * Level.tileWidth)
					&& (player.x + player.width / 2) < (11 * Level.tileWidth) + 25
					&& (player.y + 32) > (19 * Level.tileHeight) - 10
					&& (player.y + 32) < (19 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (8 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (4 * Level.tileWidth)
					&& (player.x + player.width / 2) < (4 * Level.tileWidth) + 25
					&& (player.y + 32) > (6 * Level.tileHeight) - 16
					&& (player.y + 32) < (6 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(9 * Level.tileWidth, (13 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (13 * Level.tileHeight) - 10
					&& (player.y + 32) < (13 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(5 * Level.tileWidth, (6 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (13 * Level.tileWidth)
					&& (player.x + player.width / 2) < (13 * Level.tileWidth) + 25
					&& (player.y + 32) > (9 * Level.tileHeight) - 10
					&& (player.y + 32) < (9 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(17 * Level.tileWidth, (11 * Level.tileHeight) - 32);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (18 * Level.tileWidth)
					&& (player.x + player.width / 2) < (18 * Level.tileWidth) + 25
					&& (player.y + 32) > (11 * Level.tileHeight) - 10
					&& (player.y + 32) < (11 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(14 * Level.tileWidth, (9 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (11 * Level.tileHeight) - 10
					&& (player.y + 32) < (11 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				// This destination is also at column 0. The zero clamp on cameraX takes effect
				// here whenever the player is narrower than 240.
				player.setPosition(0 * Level.tileWidth, (15 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (1 * Level.tileWidth)
					&& (player.x + player.width / 2) < (1 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 10
					&& (player.y + 32) < (15 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(21 * Level.tileWidth, (11 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (14 * Level.tileWidth)
					&& (player.x + player.width / 2) < (14 * Level.tileWidth) + 25
					&& (player.y + 32) > (2 * Level.tileHeight) - 16
					&& (player.y + 32) < (2 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(20 * Level.tileWidth, (7 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (21 * Level.tileWidth)
					&& (player.x + player.width / 2) < (21 * Level.tileWidth) + 25
					&& (player.y + 32) > (7 * Level.tileHeight) - 10
					&& (player.y + 32) < (7 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(15 * Level.tileWidth, (2 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (17 * Level.tileWidth)
					&& (player.x + player.width / 2) < (17 * Level.tileWidth) + 25
					&& (player.y + 32) > (8 * Level.tileHeight) - 16
					&& (player.y + 32) < (8 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(11 * Level.tileWidth, (15 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (15 * Level.tileHeight) - 16
					&& (player.y + 32) < (15 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(16 * Level.tileWidth, (8 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (18 * Level.tileHeight) - 10
					&& (player.y + 32) < (18 * Level.tileHeight) - 10 + 25) {

				selectedIndex = -1;

				state = 111;
				// The stage number and all four tile arrays are replaced before the position and
				// camera are set, because the camera clamps below read player.tiles for the map
				// size. Loading them afterwards would clamp against the previous stage's
				// dimensions.
				player.stage = 1;
				player.tiles = Level.loadStage1Tiles();
				player.layer1 = Level.loadStage1Layer1();
				player.layer2 = Level.loadStage1Layer2();
				player.layer3 = Level.loadStage1Layer3();
				// The stage 1 entry point is column 0. Its x is therefore 0 regardless of
				// tileWidth, and the horizontal clamp will hold cameraX at 0.
				player.setPosition(0 * Level.tileWidth, (2 * Level.tileHeight) - 32);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}

			else if ((player.x + player.width / 2) > (20 * Level.tileWidth)
					&& (player.x + player.width / 2) < (20 * Level.tileWidth) + 25
					&& (player.y + 32) > (9 * Level.tileHeight) - 16
					&& (player.y + 32) < (9 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				// Entering stage 2 follows the same order as stage 1. Its tiles and three layers
				// are in place before setPosition, so the clamps use stage 2's size.
				player.stage = 2;
				player.tiles = Level.loadStage2Tiles();
				player.layer1 = Level.loadStage2Layer1();
				player.layer2 = Level.loadStage2Layer2();
				player.layer3 = Level.loadStage2Layer3();
				player.setPosition(6 * Level.tileWidth, (2 * Level.tileHeight) - 42);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.stage == 1) {

			// The stage 1 exit uses fixed pixel bounds rather than a row offset. The center must
			// be strictly between 0 and 25, and player.y + 32 strictly between 12 and 50, which
			// means player.y from -19 through 17.
			if ((player.x + player.width / 2) > (0 * Level.tileWidth)
					&& (player.x + player.width / 2) < (0 * Level.tileWidth) + 25
					&& (player.y + 32) > (0 * Level.tileHeight) + 12
					&& (player.y + 32) < (0 * Level.tileHeight) + 50) {

				selectedIndex = -1;

				state = 111;
				// Same order as the stage 0 exits: stage and layers are replaced first, so the
				// camera clamps below measure the stage 0 map rather than the stage 1 map being
				// left.
				player.stage = 0;
				player.tiles = Level.loadStage0Tiles();
				player.layer1 = Level.loadStage0Layer1();
				player.layer2 = Level.loadStage0Layer2();
				player.layer3 = Level.loadStage0Layer3();

				// The return spot in stage 0 is given in that stage's coordinates. It is applied
				// only after the stage 0 arrays are loaded, so the camera clamps against the stage
				// 0 map.
				player.setPosition(19 * Level.tileWidth, (18 * Level.tileHeight) - 30);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.stage == 2) {

			// Stage 2's exit has a narrower vertical window than stage 1's. Here player.y + 32
			// must be strictly between 12 and 36, which means player.y from -19 through 3.
			if ((player.x + player.width / 2) > (6 * Level.tileWidth)
					&& (player.x + player.width / 2) < (6 * Level.tileWidth) + 25
					&& (player.y + 32) > (0 * Level.tileHeight) + 12
					&& (player.y + 32) < (0 * Level.tileHeight) + 36) {

				selectedIndex = -1;

				state = 111;
				player.stage = 0;
				player.tiles = Level.loadStage0Tiles();
				player.layer1 = Level.loadStage0Layer1();
				player.layer2 = Level.loadStage0Layer2();
				player.layer3 = Level.loadStage0Layer3();
				player.setPosition(19 * Level.tileWidth, (9 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (2 * Level.tileWidth)
					&& (player.x + player.width / 2) < (2 * Level.tileWidth) + 25
					&& (player.y + 32) > (5 * Level.tileHeight) - 16
					&& (player.y + 32) < (5 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				// Warps inside stage 2 keep the current tiles and layers. They are tested only
				// after the exit box above misses, because this is one else-if chain.
				player.setPosition(11 * Level.tileWidth, (12 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (12 * Level.tileWidth)
					&& (player.x + player.width / 2) < (12 * Level.tileWidth) + 25
					&& (player.y + 32) > (12 * Level.tileHeight) - 16
					&& (player.y + 32) < (12 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(3 * Level.tileWidth, (5 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (10 * Level.tileWidth)
					&& (player.x + player.width / 2) < (10 * Level.tileWidth) + 25
					&& (player.y + 32) > (5 * Level.tileHeight) - 16
					&& (player.y + 32) < (5 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(1 * Level.tileWidth, (12 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
			else if ((player.x + player.width / 2) > (0 * Level.tileWidth)
					&& (player.x + player.width / 2) < (0 * Level.tileWidth) + 25
					&& (player.y + 32) > (12 * Level.tileHeight) - 16
					&& (player.y + 32) < (12 * Level.tileHeight) - 16 + 25) {

				selectedIndex = -1;

				state = 111;
				player.setPosition(9 * Level.tileWidth, (5 * Level.tileHeight) - 38);

				cameraX = player.x - ((240 - player.width) / 2);
				if (cameraX + 240 > player.tiles[0].length * Level.tileWidth) {
					cameraX = (player.tiles[0].length * Level.tileWidth) - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - ((297 - backdrop.getHeight()) - player.offsetY) / 2;
				if (cameraY + (297 - backdrop.getHeight()) > player.tiles.length * Level.tileHeight) {
					cameraY = (player.tiles.length * Level.tileHeight) - (297 - backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		}
	}

	// Moves the player to the linked area when standing on a portal.
	private void checkPortalHit() {
		// The probe point is the player's horizontal center and a point 32 px below player.y,
		// whatever player.height is. All bounds are strict, so a probe exactly on an edge does not
		// count. Branches are chained with else-if, so at most one portal fires per call and the
		// first one listed wins where windows overlap. An area outside 0 to 10 matches nothing.
		// Every hit needs a non-null player and backdrop and a player.tileMap with at least one
		// row.
		if (player.area == 0) {
			// The first area-0 portal is a 25 px column at the left map edge, with the probe y
			// between 12 and 50. It leads to area 10.
			if (player.x + player.width / 2 > 0 * Level.tileWidth
					&& player.x + player.width / 2 < 0 * Level.tileWidth + 25 && player.y
					+ 32 > 0 * Level.tileHeight + 12 && player.y + 32 < 0 * Level.tileHeight + 50) {
				// PORTAL !!
				state = 111;
				// Order matters in every branch. The camera code reads the player's position after
				// setPosition and reads the map size through tileMap. It must therefore follow
				// setPosition and any map swap; moved earlier, it would center on the old spot and
				// clamp against the old map.
				selectedIndex = -1;
				player.area = 10; // set player area
				// Maps are reloaded only when crossing between the start area (0), the side area
				// (10) and the nine maze areas. Moves among areas 1 to 9 keep whatever four maps
				// are loaded. All four are replaced together so the player never holds maps from
				// two different places.
				player.tileMap = Level.sideAreaMap(); // update level map
				player.tileSheet = Level.sideAreaTileSheet();
				player.objectMap = Level.sideAreaObjects();
				player.eventMap = Level.sideAreaEvents();
				// The player arrives in area 10 at column 2, 38 px before row 3 in y.
				player.setPosition(2 * Level.tileWidth, 3 * Level.tileHeight - 38); // set player position
				// This centers the player's box in the 240 px view: x = 200 and width = 24 give
				// 200 - 108 = 92. Integer division drops the half pixel when 240 - width is odd.
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				// The clamp takes the length of row 0 as the width of the whole map, so tileMap
				// needs at least one row.
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				// This left clamp must run after the right clamp. On a map narrower than 240 px
				// the right clamp goes negative: 10 tiles of 16 px give 160 - 240 = -80. This
				// check then pins it to 0, so the left edge always wins.
				if (cameraX < 0) {
					cameraX = 0;
				}
				// The view height is 297 minus the backdrop's height, so backdrop must be loaded
				// before any portal can fire, and a taller backdrop shrinks the view. With a 57 px
				// backdrop the view is 240 px, and a player at y = 300 with height 32 gives 300 -
				// (240 - 32) / 2 = 196.
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				// The map height is tileMap.length rows times tileHeight, and the view may not
				// extend past it.
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				// As with x, this runs last so the top edge wins when the map is shorter than the
				// view.
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 11 * Level.tileWidth
					&& player.x + player.width / 2 < 11 * Level.tileWidth + 25
					&& player.y + 32 > 0 * Level.tileHeight + 12 && player.y + 32 < 0
					* Level.tileHeight + 50) {
				// PORTAL !!
				state = 111;
				// The second area-0 portal, at column 11, shares the same y band and also leads to
				// area 10, but lands at column 10 near row 15. Which portal is taken decides where
				// the player arrives.
				selectedIndex = -1;
				player.area = 10; // set player area
				player.tileMap = Level.sideAreaMap(); // update level map
				player.tileSheet = Level.sideAreaTileSheet();
				player.objectMap = Level.sideAreaObjects();
				player.eventMap = Level.sideAreaEvents();
				player.setPosition(10 * Level.tileWidth, 15 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 5 * Level.tileWidth
					&& player.x + player.width / 2 < 5 * Level.tileWidth + 50
					&& player.y + 32 > 14 * Level.tileHeight - 16 && player.y + 32 < 14
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				// This is the portal into the maze. Its column is 50 px wide, twice the usual 25,
				// and its probe band runs 25 px from 16 px before row 14. It leads to area 8.
				selectedIndex = -1;
				player.area = 8; // set player area
				// The maze maps loaded here stay in place for every move among areas 1 to 9, since
				// those moves never reassign them.
				player.tileMap = Level.mazeMap(); // update level map
				player.tileSheet = Level.mazeTileSheet();
				player.objectMap = Level.mazeObjects();
				player.eventMap = Level.mazeEvents();
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 5 * Level.tileWidth
					&& player.x + player.width / 2 < 5 * Level.tileWidth + 50
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				// This portal uses the same 50 px column as the area-8 portal above and is told
				// apart from it only by row band, row 10 here against row 14 there. It enters area
				// 2 at the top, row 1.
				selectedIndex = -1;
				player.area = 2; // set player area
				player.tileMap = Level.mazeMap(); // update level map
				player.tileSheet = Level.mazeTileSheet();
				player.objectMap = Level.mazeObjects();
				player.eventMap = Level.mazeEvents();
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			}
		} else if (player.area == 10) {
			// Area 10 has only two exits, both back to area 0, matching the two area-0 portals
			// that lead here. Column 1 near row 3 returns to column 0 of area 0, and column 11
			// near row 15 returns to column 11. Both land with the probe y + 32 at 50, the
			// strict lower bound of those portals' 12..50 band (row 2's top with 25 px tiles), so
			// the probe lies outside the band whatever the tile height.
			if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 3 * Level.tileHeight - 16 && player.y + 32 < 3
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Leaving area 10 reloads the start-area maps, since the side-area maps are still
				// loaded.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				player.setPosition(0 * Level.tileWidth, 0 * Level.tileHeight + 50 - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 11 * Level.tileWidth
					&& player.x + player.width / 2 < 11 * Level.tileWidth + 25
					&& player.y + 32 > 15 * Level.tileHeight - 16 && player.y + 32 < 15
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				player.setPosition(11 * Level.tileWidth, 0 * Level.tileHeight + 50 - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 1) {
			// Areas 1 to 9 share the same four windows. Top is at column 3 with a 20 px band
			// starting 10 px before row 1. Bottom is at column 7 near row 10, and left is at
			// column 1 near row 5. Right is at column 9 with a band starting 10 px before row 5.
			// Each exit lands near the opposite side of the next area: top exits at tile (6, 10),
			// bottom at (4, 1), left at (8, 5) and right at (2, 5). Area 1 exits: top to 7, bottom
			// to 4, left to 3, right to 2.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// The nine areas form a 3 by 3 grid with rows 1-2-3, 4-5-6 and 7-8-9 that wraps on
				// every side. Top goes three back (1 to 7), bottom three on (1 to 4), left to the
				// previous area in its row (1 to 3) and right to the next (1 to 2). The only
				// exceptions are the left exit of area 3 and the right exit of area 4, which lead
				// to area 0.
				player.area = 7; // set player area
				// No maps are reassigned here, so the camera clamps below use the size of the map
				// already loaded.
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 2) {
			// Area 2 exits: top to 8, bottom to 5, left to 1, right to 3.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 3) {
			// Area 3 exits: top to 9, bottom to 6, left to area 0, right to 1.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Area 3's left exit leaves the grid for area 0, so unlike the other exits of
				// areas 1 to 9 it reloads the start-area maps.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				// Adding width / 2 puts the probe x at 5 * tileWidth + width, which lies inside
				// the 50 px column of both area-0 maze portals whenever width < 50. The probe y
				// lands at 9 * tileHeight, outside the area-2 band that starts at 10 * tileHeight
				// - 16 whenever tileHeight is at least 16.
				player.setPosition(5 * Level.tileWidth + player.width / 2, 9 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 4) {
			// Area 4 exits: top to 1, bottom to 7, left to 6, right to area 0.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				// Area 4's right exit is the other way out of the grid to area 0, so it also
				// reloads the start-area maps.
				player.area = 0; // set player area
				player.tileMap = Level.startAreaMap(); // update level map
				player.tileSheet = Level.startAreaTileSheet();
				player.objectMap = Level.startAreaObjects();
				player.eventMap = Level.startAreaEvents();
				// The probe lands at 14 * tileHeight - 22 + 32 = 14 * tileHeight + 10. The area-8
				// portal requires the probe y to be less than 14 * tileHeight + 9, so arriving
				// here is one pixel past that band and does not by itself trigger either maze
				// portal.
				player.setPosition(5 * Level.tileWidth + player.width / 2, 14 * Level.tileHeight - 22); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 5) {
			// Area 5 exits: top to 2, bottom to 8, left to 4, right to 6.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 6) {
			// Area 6 exits: top to 3, bottom to 9, left to 5, right to 4.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 7) {
			// Area 7 exits: top to 4, bottom to 1, left to 9, right to 8.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 4; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 1; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 8) {
			// Area 8 exits: top to 5, bottom to 2, left to 7, right to 9. This is also where the
			// row-14 portal of area 0 lands, at tile (6, 10).
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 5; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 2; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 9; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		} else if (player.area == 9) {
			// Area 9 exits: top to 6, bottom to 3, left to 8, right to 7.
			if (player.x + player.width / 2 > 3 * Level.tileWidth
					&& player.x + player.width / 2 < 3 * Level.tileWidth + 25
					&& player.y + 32 > 1 * Level.tileHeight - 10 && player.y + 32 < 1
					* Level.tileHeight - 10 + 20) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 6; // set player area
				player.setPosition(6 * Level.tileWidth, 10 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 7 * Level.tileWidth
					&& player.x + player.width / 2 < 7 * Level.tileWidth + 25
					&& player.y + 32 > 10 * Level.tileHeight - 16 && player.y + 32 < 10
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 3; // set player area
				player.setPosition(4 * Level.tileWidth, 1 * Level.tileHeight - 32); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			} else if (player.x + player.width / 2 > 1 * Level.tileWidth
					&& player.x + player.width / 2 < 1 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 16 && player.y + 32 < 5
					* Level.tileHeight - 16 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 8; // set player area
				player.setPosition(8 * Level.tileWidth, 5 * Level.tileHeight - 30); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}

			} else if (player.x + player.width / 2 > 9 * Level.tileWidth
					&& player.x + player.width / 2 < 9 * Level.tileWidth + 25
					&& player.y + 32 > 5 * Level.tileHeight - 10 && player.y + 32 < 5
					* Level.tileHeight - 10 + 25) {
				// PORTAL !!
				state = 111;
				selectedIndex = -1;
				player.area = 7; // set player area
				player.setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 38); // set player position
				cameraX = player.x - (240 - player.width) / 2; // update camera to center on player
				if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
					cameraX = player.tileMap[0].length * Level.tileWidth - 240;
				}
				if (cameraX < 0) {
					cameraX = 0;
				}
				cameraY = player.y - (297-backdrop.getHeight() - player.height)
						/ 2; // update camera to center on player
				if (cameraY + (297-backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
					cameraY = player.tileMap.length * Level.tileHeight - (297-backdrop.getHeight());
				}
				if (cameraY < 0) {
					cameraY = 0;
				}
			}
		}
	}

    /**
     * The layers are painted in this order, so each covers the ones before it. The score popup and
     * the player effect end up on top.
     */
    private void paintLayers(Graphics graphics) {
        drawFlames(graphics);
        paintMarker(graphics);
        drawCoins(graphics);
        drawPickups(graphics);
        drawEntities(graphics);
        drawFlameGlow(graphics);
        drawTiles(graphics);
        paintScore(graphics);
        paintExplosion(graphics);
    }

    private void paintByDirection(Graphics graphics) {
        // This draws only while the player is on layer 0 and an arrow sequence is running; stage
        // -1 means none. Level values outside 0 to 4, and stage -2, draw nothing because no case
        // matches.
        if (this.player.layer != 0) {
        }
        else {
            if (this.explosionStage == -1) {
            }
            else {
                switch (Level.current) {
                    case 0: {
                        this.paintPathMode0(graphics);
                        break;
                    }
                    case 1: {
                        this.paintPathMode1(graphics);
                        break;
                    }
                    case 2: {
                        this.paintPathMode2(graphics);
                        break;
                    }
                    case 3: {
                        this.paintPathMode3(graphics);
                        break;
                    }
                    case 4: {
                        this.paintPathMode4(graphics);
                        break;
                    }
                }
            }
        }
    }

    private void paintPathMode0(Graphics g) {
        // Arrow path for level 0, anchored above tile column 8, row 4. Base x is 8*tileWidth+1.
        // Base y is 4*tileHeight - 11 - 19, so the 19-pixel-high sprite ends 11 pixels above that
        // row's top edge. Stages 0 to 7 shift x by 0, 0, -5, -10, -15, -20, -25 and -25. They
        // shift the front sprite's y by 0, -5, -10, -15, -10, -5, 0 and +5. With tileWidth 16,
        // stage 3 x is 8*16+1-10 = 119 before the camera is subtracted.
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 5: {
                // From stage 5 on, a second frame is drawn first, so the moving arrow lies over
                // it. It uses source x 138 at stage 5 and 115 at stages 6 and 7. It sits 10, 5 and
                // 2 pixels below the front sprite.
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 8 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 4 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 46, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (19, 10), using the frame at source x 69. Frames are
     * 23 pixels wide, so source x 0, 23, 46, 69 and 92 are frames 0 to 4, and 115 and 138 are
     * frames 5 and 6.
     */
    private void paintPathMode1(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 19 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 10 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 69, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (3, 5), front frame at source x 0.
     */
    private void paintPathMode2(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 5 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 0, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (2, 11), front frame at source x 23.
     */
    private void paintPathMode3(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 2 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 11 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 23, 0);
                break;
            }
        }
    }

    /**
     * Same path as paintPathMode0 around tile (6, 2), front frame at source x 92.
     */
    private void paintPathMode4(Graphics g) {
        switch (this.explosionStage) {
            case 0: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 5 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 10 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 15 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 15 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 10 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 138, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 20 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 7 - GameScene.cameraY, 23, 19, this.arrowImage, 115, 0);
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth + 1 - 25 - GameScene.cameraX, 2 * Level.tileHeight - 11 - 19 + 5 - GameScene.cameraY, 23, 19, this.arrowImage, 92, 0);
                break;
            }
        }
    }

    /**
     * Steps the arrow sequence once per call while the stage is 0 to 6; stage 7 holds and -1
     * leaves it idle. Stage -2 ends the scene by setting state to -1.
     */
    private void advanceAnimation() {
        if (this.explosionStage >= 0 && this.explosionStage < 7) {
            ++this.explosionStage;
            // Stepping stops at 7, so the byte never climbs toward 127 and wraps into the negative
            // values -1 and -2, which mean idle and finished. Stage 7 is the last frame the path
            // painters draw, and it holds; this branch runs only on the call that reaches it, so
            // the bomb is added once.
            if (this.explosionStage >= 7) {
                this.explosionStage = 7;
                final Effect bomb = new Effect();
                bomb.kind = 10;
                bomb.frame = 0;
                switch (Level.current) {
                    case 0: {
                        // The effect is placed where the rear frame sits at stages 6 and 7: anchor
                        // x - 25 and anchor y + 5. These are world coordinates with no camera
                        // offset, so it appears where the arrow animation ends.
                        bomb.x = 8 * Level.tileWidth + 1 - 25;
                        bomb.y = 4 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 1: {
                        bomb.x = 19 * Level.tileWidth + 1 - 25;
                        bomb.y = 10 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 2: {
                        bomb.x = 3 * Level.tileWidth + 1 - 25;
                        bomb.y = 5 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 3: {
                        bomb.x = 2 * Level.tileWidth + 1 - 25;
                        bomb.y = 11 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                    case 4: {
                        bomb.x = 6 * Level.tileWidth + 1 - 25;
                        bomb.y = 2 * Level.tileHeight - 11 - 19 + 5;
                        break;
                    }
                }
                this.effects.addElement(bomb);
            }
        }
        if (this.explosionStage == -2) {
            this.state = -1;
        }
    }

    private void paintScore(final Graphics graphics) {
        if (this.player.scorePopupFrame == -1) {
            return;
        }
        // n is the digit count of bonus. It is 1 below 10 (negative values included), 2 below 100
        // and 3 below 1000, and it stays 0 from 1000 up. It shifts the popup by only about n/2
        // pixels: width 25 and n 3 give (25-3)/2 = 11.
        int n = 0;
        if (this.bonus < 10) {
            n = 1;
        }
        else if (this.bonus >= 10 && this.bonus < 100) {
            n = 2;
        }
        else if (this.bonus >= 100 && this.bonus < 1000) {
            n = 3;
        }
        // Frames 1 to 6 raise the popup 5 pixels per frame, from player.y + 20 up to player.y - 5.
        // The x alternates by -1 and +1 pixels. The 6-pixel glyph at source x 60 sits 7 pixels
        // left of the number, leaving a 1-pixel gap. Frame 0 draws nothing.
        switch (this.player.scorePopupFrame) {
            case 1: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y + 20 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y + 20 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y + 15 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y + 15 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y + 10 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y + 10 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y + 5 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y + 5 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 - 1 - GameScene.cameraX, this.player.y - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 - 1 - GameScene.cameraX, this.player.y - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x + (this.player.width - n) / 2 - 7 + 1 - GameScene.cameraX, this.player.y - 5 - GameScene.cameraY, 6, 7, this.digitImage, 60, 0);
                GraphicsUtil.drawNumber(graphics, this.digitImage, this.bonus, this.player.x + (this.player.width - n) / 2 + 1 - GameScene.cameraX, this.player.y - 5 - GameScene.cameraY, 6, 7, 1, false);
                break;
            }
        }
        // The frame advances on every paint, so the popup lasts 7 paints (frames 0 to 6) and then
        // resets to -1. Its speed follows the repaint rate, not game updates.
        ++this.player.scorePopupFrame;
        if (this.player.scorePopupFrame >= 7) {
            this.player.scorePopupFrame = -1;
        }
    }

    private void paintExplosion(final Graphics graphics) {
        if (this.player.effectFrame == -1) {
            return;
        }
        // Frames are 25 by 17 from arrowImage2. Frame 0 is drawn 20 pixels below player.y from
        // source x 0, and frame 1 at player.y from source x 25. Frames 2 to 9 are drawn 20 pixels
        // above, alternating source x 75 and 50.
        switch (this.player.effectFrame) {
            case 0: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y + 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 0, 0);
                break;
            }
            case 1: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, this.player.y - GameScene.cameraY, 25, 17, this.arrowImage2, 25, 0);
                break;
            }
            case 2: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 3: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 4: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 5: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 6: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 7: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
            case 8: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 75, 0);
                break;
            }
            case 9: {
                GraphicsUtil.drawClippedImage(graphics, this.player.x - GameScene.cameraX, (this.player.y - 20) - GameScene.cameraY, 25, 17, this.arrowImage2, 50, 0);
                break;
            }
        }
        // Like the score popup, this advances once per paint and returns to -1 after 10 paints.
        ++this.player.effectFrame;
        if (this.player.effectFrame >= 10) {
            this.player.effectFrame = -1;
        }
    }

    private void paintMarker(final Graphics graphics) {
        if (this.player.marker == null) {
            return;
        }
        // A marker on a different layer from the player is not drawn. hitEnemies likewise only
        // marks enemies on the marker's layer.
        if (this.player.marker.layer != this.player.layer) {
            return;
        }
        // The transforms are the MIDP Sprite constants 0, 5, 3 and 6: none, rotate 90, rotate 180
        // and rotate 270. The marker turns a quarter turn per frame and repeats every 4 frames.
        // Anchor 0 puts its top-left corner at the marker position.
        switch (this.player.marker.frame % 4) {
            case 0: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 0, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 1: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 5, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 2: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 3, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
            case 3: {
                graphics.drawRegion(this.buttonImages[1], 100, 0, 25, 25, 6, this.player.marker.x - GameScene.cameraX, this.player.marker.y - GameScene.cameraY, 0);
                break;
            }
        }
    }

    private void hitEnemies() {
        if (this.player.marker == null) {
            return;
        }
        // The 25 by 25 test area equals the drawn marker size. The hit flag is only set here,
        // never cleared.
        for (int i = 0; i < this.enemies.size(); ++i) {
            final Actor enemy = (Actor)this.enemies.elementAt(i);
            if (enemy.layer == this.player.marker.layer) {
                if (enemy.intersects(this.player.marker.x, this.player.marker.y, 25, 25)) {
                    enemy.hit = true;
                }
            }
        }
        // The marker frame advances only here, so it drives both the rotation in paintMarker and
        // the marker's lifetime. At markerDuration the marker is dropped, and a duration of 1 or
        // less ends it after one update.
        this.player.marker.frame++;
        if (this.player.marker.frame >= this.player.markerDuration) {
            this.player.marker = null;
        }
    }

    private void paintProjectiles(final Graphics graphics) {
        for (int i = 0; i < this.projectiles.size(); ++i) {
            final Bullet bullet = (Bullet)this.projectiles.elementAt(i);
            // Each direction alternates two 18-pixel frames by age: source x 36 for up, 0 for
            // down, 72 for right. Other directions are not drawn.
            switch (bullet.direction) {
                case 1: {
                    graphics.drawRegion(this.huoImage, 36 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 2: {
                    graphics.drawRegion(this.huoImage, 0 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 3: {
                    // Transform 2 is the Sprite mirror, so left-moving bullets reuse the
                    // right-moving frames flipped horizontally.
                    graphics.drawRegion(this.huoImage, 72 + bullet.age % 2 * 18, 0, 18, 18, 2, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
                case 4: {
                    graphics.drawRegion(this.huoImage, 72 + bullet.age % 2 * 18, 0, 18, 18, 0, bullet.x - GameScene.cameraX, bullet.y - GameScene.cameraY, 0);
                    break;
                }
            }
        }
    }

    private void updateProjectiles() {
        // Collision is tested before the move, against the position that was last drawn. A bullet
        // that hits is removed at once and neither moves nor ages. Bullets on another layer pass
        // through, and so does every bullet while the player is invincible.
        for (int i = 0; i < this.projectiles.size(); ++i) {
            final Bullet bullet = (Bullet)this.projectiles.elementAt(i);
            if (bullet.layer == this.player.layer) {
                if (!this.player.invincible) {
                    if (this.player.intersects(bullet.x, bullet.y, bullet.width, bullet.height)) {
                        this.player.takeDamage(bullet.damage);
                        this.projectiles.removeElementAt(i);
                        // Stepping i back keeps the loop on the element that shifted into this
                        // slot. Without it, that bullet would be skipped for one update.
                        i--;
                        continue;
                    }
                }
            }
            // 1 moves up, 2 down, 3 left and 4 right, 12 pixels per update. A bullet with any
            // other direction stays still but still ages out.
            switch (bullet.direction) {
                case 1: {
                    final Bullet bullet2 = bullet;
                    bullet2.y -= 12;
                    break;
                }
                case 2: {
                    final Bullet bullet3 = bullet;
                    bullet3.y += 12;
                    break;
                }
                case 3: {
                    final Bullet bullet4 = bullet;
                    bullet4.x -= 12;
                    break;
                }
                case 4: {
                    final Bullet bullet5 = bullet;
                    bullet5.x += 12;
                    break;
                }
            }
            bullet.age++;
            // If age starts at 0, a bullet is removed on its 12th update, after moving 12 * 12 =
            // 144 pixels.
            if (bullet.age >= 12) {
                this.projectiles.removeElementAt(i);
                --i;
            }
        }
    }

    private void drawBullet(Graphics graphics) {
        if (player.groundImage == null) {
            return;
        }
        // Only draw a bullet that is in the player's current section
        if (player.groundImage.section != player.section) {
            return;
        }
        if (player.groundImage.state == 1) {
            switch (player.groundImage.direction) {
                case 1:
                    // bannerImage holds two 25 px flight frames per direction: left at 0–49, up at
                    // 50–99, down at 100–149.
                    graphics.drawRegion(bannerImage, 50 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 2:
                    graphics.drawRegion(bannerImage, 100 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 3:
                    graphics.drawRegion(bannerImage, 0 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 4:
                    // Same frames as the left-facing bullet, mirrored
                    graphics.drawRegion(bannerImage, 0 + 25 * player.groundImage.frame, 0, 25, 25, 2,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                default:
                    return;
            }
        }
        if (player.groundImage.state == 2) {
            // Shifted 2 px so the 20 px explosion frame sits centred in the 25 px bullet box.
            GraphicsUtil.drawClippedImage(graphics, player.groundImage.x + 2 - cameraX, player.groundImage.y - cameraY,
                    20, 25, explosionImage, 20 * player.groundImage.frame, 0);
        }
    }

    private void processPlayerCombat() {
        // Skip if no player bullet is currently in the air
        if (player.groundImage == null) {
            return;
        }

        // Check state: state == 1 means the bullet is still in flight
        if (player.groundImage.state == 1) {
            // The loop keeps going after a hit, so every overlapping enemy in the bullet's section
            // takes damage in the same update.
            for (int i = 0; i < enemies.size(); i++) {
                Actor enemy = (Actor) enemies.elementAt(i);

                // Ignore enemies that are in a different section
                if (enemy.section != player.groundImage.section) {
                    continue;
                }

                // Test bounding-box overlap between the bullet and the enemy
                if (enemy.overlapsBullet(player.groundImage.x, player.groundImage.y, 25, 25)) {
                    // Switch the bullet to its explosion state (state == 2)
                    player.groundImage.frame = -1;
                    player.groundImage.state = 2;

                    // Apply damage to the enemy
                    enemy.hitByBullet(player.attackPower);

                    // If the enemy just died, move it from the live list to the defeated list
                    if (enemy.lifeState == 0) {
                        blocks.addElement(enemy);
                        enemies.removeElementAt(i);
                        // Step back so the element shifted into slot i is not skipped.
                        i--;
                    }
                }
            }
        }

        // Animation state machine for the player's bullet
        if (player.groundImage.state == 1) {
            // Bullet in flight: move it in its direction each frame
            switch (player.groundImage.direction) {
                // Probes the top edge at x+5 and x+20, 5 px in from each side of the 25 px bullet,
                // so a wall grazed by less than 5 px does not stop it. Terrain code 10 and object
                // codes 5, 7, 8 and 9 stop the bullet in every direction.
                case 1: {
                    // Travelling upward: decrease Y
                    if (player.groundImage.y / Level.tileHeight < 0) {
                        // Top of the map reached: start exploding
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move upward and advance to the next animation frame
                        player.groundImage.y -= 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                // Probes y+25, the row just below the bullet's bottom edge.
                case 2: {
                    // Travelling downward: increase Y
                    if ((player.groundImage.y + 25) / Level.tileHeight >= player.groundImage.terrainMap.length) {
                        // Reached the bottom of the map
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move downward and advance to the next animation frame
                        player.groundImage.y += 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                case 3: {
                    // Travelling to the left: decrease X
                    if (player.groundImage.x / Level.tileWidth < 0) {
                        // Left edge of the map reached
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 5) / Level.tileHeight][player.groundImage.x / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][player.groundImage.x / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move to the left and advance to the next animation frame
                        player.groundImage.x -= 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                case 4: {
                    // Travelling to the right: increase X
                    if ((player.groundImage.x + 25) / Level.tileWidth >= player.groundImage.terrainMap[0].length) {
                        // Right edge of the map reached
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 25) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move to the right and advance to the next animation frame
                        player.groundImage.x += 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
            }
        } else if (player.groundImage.state == 2) {
            // Explosion animation: advance one frame per call and
            // discard the bullet once the frame counter reaches 3.
            player.groundImage.frame++;
            // Frames 0, 1 and 2 of the 20 px explosion strip are shown, then the bullet is
            // cleared.
            if (player.groundImage.frame >= 3) {
                player.groundImage = null;
            }
        }
    }

    private void drawEntities(Graphics graphics) {
        int enemyCount = enemies.size();
        int defeatedCount = blocks.size();
        int crateCount = spawnPoints.length;
        int npcCount = monsters.length;
        // The extra slot at the end holds the player.
        int total = enemyCount + defeatedCount + crateCount + npcCount + 1;
        Object[] drawables = new Object[total];
        for (int i = 0; i < enemyCount; i++) {
            drawables[i] = enemies.elementAt(i);
        }
        for (int i = 0; i < defeatedCount; i++) {
            drawables[enemyCount + i] = blocks.elementAt(i);
        }
        System.arraycopy(spawnPoints, 0, drawables, enemyCount + defeatedCount, crateCount);
        System.arraycopy(monsters, 0, drawables, enemyCount + defeatedCount + crateCount, npcCount);
        drawables[total - 1] = player;

        // Bubble sort by bottom edge so lower objects are drawn on top; empty slots go last
        for (int pass = 0; pass < total; pass++) {
            for (int j = 1; j < total - pass; j++) {
                int previousBottom = 0;
                int currentBottom = 0;
                if (drawables[j - 1] instanceof Actor) {
                    previousBottom = ((Actor) drawables[j - 1]).y + ((Actor) drawables[j - 1]).height;
                } else if (drawables[j - 1] instanceof Crate) {
                    previousBottom = ((Crate) drawables[j - 1]).y + 28;
                } else if (drawables[j - 1] == null) {
                    // Must stay above every real bottom edge, so crate slots nulled by
                    // updateBrokenCrates sort after every drawable.
                    previousBottom = 9999;
                }
                if (drawables[j] instanceof Actor) {
                    currentBottom = ((Actor) drawables[j]).y + ((Actor) drawables[j]).height;
                } else if (drawables[j] instanceof Crate) {
                    currentBottom = ((Crate) drawables[j]).y + 28;
                } else if (drawables[j] == null) {
                    currentBottom = 9999;
                }
                // The strict comparison keeps equal keys in fill order. At the same bottom edge
                // the player, filled last, is drawn over enemies, defeated enemies, crates and
                // NPCs.
                if (previousBottom > currentBottom) {
                    Object swap = drawables[j - 1];
                    drawables[j - 1] = drawables[j];
                    drawables[j] = swap;
                }
            }
        }

        for (int i = 0; i < total; i++) {
            if (drawables[i] != null) {
                if (drawables[i] instanceof Crate) {
                    Crate crate = (Crate) drawables[i];
                    // The screen is 240 px wide and the play area is 297 px minus the backdrop
                    // height. Every draw method here uses the same visibility test.
                    if (crate.section == player.section && (crate.x + 29 - cameraX >= 0 && crate.x - cameraX <= 240
                            && crate.y + 29 - cameraY >= 0 && crate.y - cameraY <= 297 - backdrop.getHeight())) {
                        GraphicsUtil.drawClippedImage(graphics, crate.x - cameraX, crate.y - cameraY, 29, 29, box0Image,
                                29 * crate.breakStage, 0);
                    }
                } else if (drawables[i] instanceof Actor) {
                    Actor actor = (Actor) drawables[i];
                    // Animation advances for every actor on every call, including actors off
                    // screen or in another section.
                    actor.updateFrame();
                    if (actor.section == player.section && actor.x + actor.width - cameraX >= 0
                            && actor.x - cameraX <= 240 && actor.y + actor.height - cameraY >= 0
                            && actor.y - cameraY <= 297 - backdrop.getHeight()) {
                        // Effects are drawn just before their actor, so they share its depth slot
                        // and sit under it. The player's bullet is drawn whenever an actor of type
                        // 0 is drawn.
                        if (actor.type == 16 && actor.subType == 1) {
                            paintByDirection(graphics);
                        }
                        if (actor.type == 0) {
                            drawBullet(graphics);
                        }
                        if (actor.type == 9) {
                            paintProjectiles(graphics);
                        }
                        // Actors at life state 3 or more show only the overlay. States 1 and 2
                        // show both the actor and the overlay.
                        if (actor.lifeState < 3) {
                            actor.draw(graphics, cameraX, cameraY);
                        }
                        if (actor.lifeState - 1 >= 0) {
                            // The overlay is centred and bottom-aligned on the actor, so a 35 px
                            // wide actor gets it 4 px in from its left edge. Life state n picks
                            // overlay frame n-1.
                            GraphicsUtil.drawClippedImage(graphics, actor.x + (actor.width - 27) / 2 - cameraX,
                                    actor.y + actor.height - 54 - cameraY, 27, 54, deadImage,
                                    27 * (actor.lifeState - 1), 0);
                        }
                    }
                }
            }
        }
    }

    private void updateBrokenCrates() {
        for (int i = 0; i < spawnPoints.length; i++) {
            if (spawnPoints[i] != null && spawnPoints[i].breakStage > 0) {
                // Stages 1 to 3 are drawn from box0Image at 29 * stage. The crate is removed in
                // the same update it reaches 4, so a fifth frame is never drawn.
                spawnPoints[i].breakStage++;
                // Once the break animation is over, the crate leaves a pickup behind
                if (spawnPoints[i].breakStage >= 4) {
                    Pickup pickup = new Pickup();
                    pickup.type = randomPickupType();
                    pickup.x = spawnPoints[i].x + 2;
                    // The pickup sits 11 px (26 - 15) below the crate's top and 2 px in from its
                    // left edge.
                    pickup.y = spawnPoints[i].y + 26 - 15;
                    pickup.section = spawnPoints[i].section;
                    effects.addElement(pickup);
                    // Later passes skip this emptied slot: updateFlames checks for null, and
                    // drawEntities sorts it last and skips it.
                    spawnPoints[i] = null;
                }
            }
        }
    }

    private void drawFlames(Graphics graphics) {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null && player.flames[i].section == player.section
                    && player.flames[i].x + 25 - cameraX >= 0 && player.flames[i].x - cameraX <= 240
                    && player.flames[i].y + 25 - cameraY >= 0
                    && player.flames[i].y - cameraY <= 297 - backdrop.getHeight()) {
                // On these tiles the lower part of the flame is cut off
                if (player.flames[i].objectMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 17
                        && player.flames[i].terrainMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 2) {
                    // The clipped flame is 18 px tall instead of 25, hiding its bottom 7 px. This
                    // happens when the tile at (x+12, y+20) has object 17 over terrain 2.
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX, player.flames[i].y - cameraY,
                            25, 18, baguaImage, 25 * player.flames[i].frame, 0);
                } else {
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX, player.flames[i].y - cameraY,
                            25, 25, baguaImage, 25 * player.flames[i].frame, 0);
                }
            }
        }
    }

    private void drawFlameGlow(Graphics graphics) {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null && player.flames[i].burning && player.flames[i].section == player.section
                    && player.flames[i].x + 25 - cameraX >= 0 && player.flames[i].x - cameraX <= 240
                    && player.flames[i].y + 25 - cameraY >= 0
                    && player.flames[i].y - cameraY <= 297 - backdrop.getHeight()) {
                if (player.flames[i].objectMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 17
                        && player.flames[i].terrainMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 2) {
                    // The glow starts at y-32 so the bottom of its 57 px frame meets the flame's
                    // bottom edge. The 50 px variant drops the same 7 px as the clipped flame.
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX,
                            player.flames[i].y + 25 - 57 - cameraY, 25, 50, cloud, 25 * player.flames[i].frame, 0);
                } else {
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX,
                            player.flames[i].y + 25 - 57 - cameraY, 25, 57, cloud, 25 * player.flames[i].frame, 0);
                }
            }
        }
    }

    private void updateFlames() {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null) {
                // Cleared each update and set again only while the flame touches a crate or an
                // enemy. drawFlameGlow draws only burning flames, so the glow lasts exactly as
                // long as the contact.
                player.flames[i].burning = false;
                // Find the first crate in this section that the flame touches
                int j = 0;
                while (j < spawnPoints.length) {
                    // The crate's hit box is the 10×15 px area from x+5 to x+15 and y+14 to y+29
                    // inside the 29 px crate. Edges that only touch do not count.
                    if (spawnPoints[j] == null || spawnPoints[j].section != player.section
                            || player.flames[i].x + 25 <= spawnPoints[j].x + 5
                            || player.flames[i].x >= spawnPoints[j].x + 5 + 10
                            || player.flames[i].y + 25 <= spawnPoints[j].y + 14
                            || player.flames[i].y >= spawnPoints[j].y + 14 + 15) {
                        j++;
                        continue;
                    }
                    player.flames[i].burning = true;
                    spawnPoints[j].hitCount++;
                    // After enough hits the crate starts breaking and the flame is used up
                    if (spawnPoints[j].hitCount > 10) {
                        // hitCount > 10 means the 11th update in contact. Moving breakStage from 0
                        // to 1 hands the crate to updateBrokenCrates, which advances it from then
                        // on.
                        spawnPoints[j].breakStage++;
                        player.flames[i] = null;
                        player.flameCount--;
                    }
                    // Only the first touched crate counts for each flame in each update.
                    break;
                }
                // A flame used up on a crate skips enemy damage, animation and ageing for the rest
                // of this update.
                if (player.flames[i] != null) {
                    for (int k = 0; k < enemies.size(); k++) {
                        Actor enemy = (Actor) enemies.elementAt(k);
                        if (enemy.section == player.section
                                && enemy.overlapsFlame(player.flames[i].x, player.flames[i].y, 25, 25)) {
                            player.flames[i].burning = true;
                            // Java's % keeps the sign of nextInt(), so the bonus falls strictly
                            // between minus and plus half the attack power. With attackPower 10
                            // the damage is 6 to 14. attackPower must be at least 2, or the
                            // divisor is 0 and this throws ArithmeticException.
                            enemy.hitByFlame(player.attackPower + random.nextInt() % (player.attackPower >> 1));
                            if (enemy.lifeState == 0) {
                                blocks.addElement(enemy);
                                enemies.removeElementAt(k);
                                // Step back so the element shifted into slot k is not skipped.
                                k--;
                            }
                        }
                    }
                    player.flames[i].frame++;
                    // There are eight 25 px flame frames, and the glow overlay uses the same frame
                    // index.
                    player.flames[i].frame %= 8;
                    player.flames[i].age++;
                    // flameCount drops by one for each slot freed, either here or when a flame is
                    // used up on a crate.
                    if (player.flames[i].age >= player.flameLifetime) {
                        player.flames[i] = null;
                        player.flameCount--;
                    }
                }
            }
        }
    }

    private void drawPickups(Graphics g) {
        Effect item;
        for (int i = 0; i < effects.size(); i++) {
            item = (Effect) effects.elementAt(i);
            if (item.room == player.room) {
                // Pickups fully outside the 240-pixel-wide view, or below the play area (297
                // pixels minus the backdrop height), are not drawn.
                if (item.x + 25 - cameraX >= 0
                        && item.x - cameraX <= 240
                        && item.y + 25 - cameraY >= 0
                        && item.y - cameraY <= 297 - backdrop.getHeight()) {
                    switch (item.type) {
                        case 0:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 25, 0);
                            break;
                        case 1:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 0, 0);
                            break;
                        case 2:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 50, 0);
                            break;
                        case 3:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 0, 0);
                            break;
                        case 4:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 25, 0);
                            break;
                        case 5:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 50, 0);
                            break;
                        case 6:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 75, 0);
                            break;
                        case 7:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 100, 0);
                            break;
                        case 8:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 17, arrowImage2, 0, 0);
                            break;
                        case 9:
                            GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, bossImage, 50, 6);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void applyPickups() {
        Effect item;

        boolean lucky;
        for (int i = 0; i < effects.size(); i++) {
            lucky = false;
            item = (Effect) effects.elementAt(i);
            if (item.type == 8) {
                if (item.room == player.room) {
                    // A type-8 pickup only counts when the player overlaps a 5x7 box inset 10
                    // pixels from its corner. Brushing the edge of its 25-pixel cell does not
                    // count.
                    if (player.intersects(item.x + 10, item.y + 10, 5, 7)) {
                        lucky = true;
                    }
                }
            } else if (item.type == 10) {
                if (item.room == player.room) {
                    if (player.intersects(item.x, item.y, 23, 19)) {
                        lucky = true;
                    }
                }
            } else {
                if (item.room == player.room) {
                    // 25x25
                    if (player.intersects(item.x, item.y, 25, 25)) {
                        lucky = true;
                    }
                }
            }

            if (lucky) {
                // clear
                effects.removeElementAt(i);
                // Removing shifts later elements down one slot. Stepping i back makes the loop
                // re-read slot i, so no pickup is skipped.
                i--;
                switch (item.type) {
                    case 0:
                        player.shotCapacity++;
                        GameData.shotCapacity = player.shotCapacity;

                        // This grows the shot array by exactly one slot and keeps the existing
                        // shots at the same indices. The new last slot starts out null.
                        Shot[] tmp = player.shots;
                        player.shots = new Shot[player.shotCapacity];
                        System.arraycopy(tmp, 0, player.shots, 0, tmp.length);
                        break;
                    case 1:
                        player.power += 10;
                        GameData.power = player.power;
                        break;
                    case 2:
                        player.supply += 5;
                        GameData.supply = player.supply;
                        break;
                    case 3:
                        player.itemCounts[0]++;
                        GameData.firstItemCount = player.itemCounts[0];
                        break;
                    case 4:
                        player.itemCounts[2]++;
                        GameData.thirdItemCount = player.itemCounts[2];
                        break;
                    case 5:
                        // The countdown runs at ten ticks per unit of timeLimits, so adding 300
                        // gives 30 more units. For example, a limit of 60 starts at 600 ticks.
                        countdown += 300;
                        break;
                    case 6:
                        // This restores a fifth of maximum health, rounded down. With a maximum of
                        // 100, that is 20.
                        player.restoreHealth(player.maxHealth / 5);
                        break;
                    case 7:
                        player.itemCounts[1]++;
                        GameData.secondItemCount = player.itemCounts[1];
                        break;
                    case 8:
                        player.counter = 0;
                        // The bonus is 10 per stage number counting from 1: 10 at stage 0 and 50
                        // at stage 4. updateStage then runs, in case the new score crosses a level
                        // threshold.
                        bonus = (10 * (GameData.stage + 1));
                        GameData.score += bonus;

                        updateStage();
                        break;
                    case 9:
                        player.hasKey = true;
                        break;
                    case 10:
                        // The door trigger in checkGoal only moves explosionStage from -1 to 0, so
                        // once this pickup sets -2 the door no longer restarts it.
                        explosionStage = -2;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void drawCoins(Graphics g) {
        Coin item;
        for (int i = 0; i < triggers.length; i++) {
            item = triggers[i];
            if (item != null) {
                if (item.room == player.room) {
                    if (item.x + 25 - cameraX >= 0
                            && item.x - cameraX <= 240
                            && item.y + 25 - cameraY >= 0
                            && item.y - cameraY <= 297 - backdrop.getHeight()) {
                        // The frame column is state × 25, so an opened trigger (state 1) shows the
                        // frame at x = 25.
                        GraphicsUtil.drawClippedImage(g, item.x - cameraX, item.y - cameraY, 25, 25, birdImage, item.state
                                * 25, 0);
                    }
                }
            }
        }


    }

    private void spawnFromBlocks() {
        for (int i = 0; i < triggers.length; i++) {
            if (triggers[i] != null && triggers[i].room == player.room && triggers[i].state == 0
                    && player.intersects(triggers[i].x, triggers[i].y, 25, 25)) {
                // open it once
                triggers[i].state = 1;
                // Opening a trigger resets hurtTimer to 0 unless the player is invincible.
                if (!player.invincible) {
                    player.hurtTimer = 0;
                }

                byte type;
                if ((type = fixedPickupType()) != -1) {
                    Effect item = new Effect();
                    item.type = type;
                    item.x = triggers[i].x;
                    // The drop appears 5 pixels below the trigger's top edge, at the same x.
                    item.y = triggers[i].y + 5;
                    item.room = triggers[i].room;
                    effects.addElement(item);
                }
            }
        }
    }

    /**
     * This always returns 8, so every opened trigger drops a type-8 pickup.
     */
    private byte fixedPickupType() {
        byte type = -1;

        type = 8;
        return type;
    }

    private byte randomEnemyType() {
        int id = 0;

        // The >>> 1 clears the sign bit so the modulo result stays in 0..199. Ids 0..99 map to
        // types 3..7 in bands of 20, each with a 10% chance. The other half of the time the result
        // is -1 and nothing drops.
        id = (random.nextInt() >>> 1) % 200;

        byte type = -1;
        if (id < 20) {
            type = 3;
        } else if (id >= 20 && id < 40) {
            type = 4;
        } else if (id >= 40 && id < 60) {
            type = 5;
        } else if (id >= 60 && id < 80) {
            type = 6;
        } else if (id >= 80 && id < 100) {
            type = 7;
        } else {
            type = -1;
        }

        return type;
    }

    private byte randomPickupType() {
        int id = 0;
        // Values 0..89 split into three equal bands of 30, so types 0, 1 and 2 each come up one
        // time in three.
        id = (random.nextInt() >>> 1) % 90;

        byte type = 0;
        if (id < 30) {
            type = 0;
        } else if (id >= 30 && id < 60) {
            type = 1;
        } else if (id >= 60 && id < 90) {
            type = 2;
        }

        return type;
    }

    /**
     * checkGoal runs last, so the door test and the timeout see positions and pickups after
     * everything else has moved this tick.
     */
    private void updateFrame() {
        checkHazard();

        advanceAnimation();

        spawnFromBlocks();
        updateBrokenCrates();
        hitEnemies();

        processPlayerCombat();
        updateFlames();
        updateProjectiles();
        applyPickups();

        updateEnemies();
        update();

        checkGoal();
    }

    /**
     * This runs once per tick. phase cycles through 0..29, and monsters wander only on the tick
     * where phase is 0, which is once every 30 ticks.
     */
    private void checkGoal() {
        phase++;
        phase %= 30;

        countdown--;
        // The countdown is clamped at 0 so that later ticks keep it from going negative. Running
        // out of time and a finished death animation (deathFrame 6 or more) both set state 1.
        if (countdown < 0) {
            countdown = 0;

            state = 1;
        }

        if (player.deathFrame >= 6) {
            state = 1;
        }

        // Doors exist only in room 0, and only stages 0 to 4 have one.
        if (player.room != 0) {
            return;
        }

        // the player holds the key and stands on the stage's door tile
        boolean near = false;
        switch (GameData.stage) {
            case 0:
                if (player.hasKey) {
                    // The player must have the key and fit inside two door columns plus half a
                    // tile of slack on each side. The feet, at y + 33, must sit exactly one pixel
                    // below the top of the door row. For stage 0 these are columns 8 and 9 and row
                    // 4.
                    if (player.x >= 8 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 9 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 4 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 1:
                if (player.hasKey) {
                    // Stage 1 door: columns 19 and 20, row 10.
                    if (player.x >= 19 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 20 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 10 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 2:
                if (player.hasKey) {
                    // Stage 2 door: columns 3 and 4, row 5.
                    if (player.x >= 3 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 4 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 5 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 3:
                if (player.hasKey) {
                    // Stage 3 door: columns 2 and 3, row 11.
                    if (player.x >= 2 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 3 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 11 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 4:
                if (player.hasKey) {
                    // Stage 4 door: columns 6 and 7, row 2.
                    if (player.x >= 6 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 7 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 2 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only room 10 has this hazard. Four points are sampled: rows y + 33 and y + height, with
     * columns inset 4 pixels from each side. Touching a tile of value 2 at any of them costs 20
     * health on every tick it holds.
     */
    private void checkHazard() {
        if (player.room == 10) {
            if (player.hazardMap[(player.y + 33) / GameData.tileHeight][(player.x + 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + 33) / GameData.tileHeight][(player.x + player.width - 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + player.height) / GameData.tileHeight][(player.x + 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + player.height) / GameData.tileHeight][(player.x + player.width - 4) / GameData.tileWidth] == 2) {
                player.loseHealth(20);
            }
        }
    }

    private void awardScore(Actor monster) {
        int bonus = 0;

        int score = 0;
        if (monster.kind == 9) {
            score = 100;
            // The multiplier works out to stage + 1, so a kind-9 kill is worth 100 at stage 0 and
            // 300 at stage 2, before the bonus.
            score *= ((10 * (GameData.stage + 1)) / 10);
        } else {
            score = 50 + 50 * monster.kind;
        }

        // nextInt() can be negative, so the bonus lies strictly between minus and plus half the
        // score, and the total awarded is always positive. For example, kind 2 scores 150 and the
        // bonus ranges from -74 to 74.
        bonus = random.nextInt() % (score >> 1);
        score += bonus;
        GameData.score += (score);
    }

    /**
     * The level is set to the band the score falls in, not incremented, so a big gain can jump
     * several levels at once. Each band is 100 points wider than the one before: 200 to 500 spans
     * 300, 500 to 900 spans 400. Scores below 200, and from 99999 up, leave the level unchanged.
     */
    private void updateStage() {
        if (GameData.score >= 200 && GameData.score < 500) {
            // The level changes, and levelTicks and applyLevel are reset, only when the band
            // differs from the current level. Calling this every tick therefore does nothing while
            // the score stays inside one band.
            if (player.level != 1) {
                player.level = 1;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 500 && GameData.score < 900) {
            if (player.level != 2) {
                player.level = 2;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 900 && GameData.score < 1400) {
            if (player.level != 3) {
                player.level = 3;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 1400 && GameData.score < 2000) {
            if (player.level != 4) {
                player.level = 4;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 2000 && GameData.score < 2700) {
            if (player.level != 5) {
                player.level = 5;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 2700 && GameData.score < 3500) {
            if (player.level != 6) {
                player.level = 6;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 3500 && GameData.score < 4400) {
            if (player.level != 7) {
                player.level = 7;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 4400 && GameData.score < 5400) {
            if (player.level != 8) {
                player.level = 8;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 5400 && GameData.score < 6500) {
            if (player.level != 9) {
                player.level = 9;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 6500 && GameData.score < 7700) {
            if (player.level != 10) {
                player.level = 10;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 7700 && GameData.score < 9000) {
            if (player.level != 11) {
                player.level = 11;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 9000 && GameData.score < 10400) {
            if (player.level != 12) {
                player.level = 12;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 10400 && GameData.score < 11900) {
            if (player.level != 13) {
                player.level = 13;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 11900 && GameData.score < 13500) {
            if (player.level != 14) {
                player.level = 14;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 13500 && GameData.score < 15200) {
            if (player.level != 15) {
                player.level = 15;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 15200 && GameData.score < 17000) {
            if (player.level != 16) {
                player.level = 16;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 17000 && GameData.score < 18900) {
            if (player.level != 17) {
                player.level = 17;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 18900 && GameData.score < 20900) {
            if (player.level != 18) {
                player.level = 18;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 20900 && GameData.score < 23000) {
            if (player.level != 19) {
                player.level = 19;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 23000 && GameData.score < 99999) {
            if (player.level != 20) {
                player.level = 20;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        }
    }

    private void updateEnemies() {
        // dying monsters leave a drop behind
        for (int i = 0; i < blocks.size(); i++) {
            Actor monster = (Actor) blocks.elementAt(i);
            if (monster.deathFrame >= 6) {
                blocks.removeElementAt(i);
                i--;

                awardScore(monster);

                updateStage();

                byte type = randomEnemyType();
                // A monster holding the key always drops it as type 9, whatever the random roll
                // gave.
                if (monster.hasKey) {
                    type = 9;
                }
                if (type != -1) {
                    Effect item = new Effect();
                    item.type = type;
                    int[] coord = computeSpawnPoint(monster);
                    item.room = monster.room;
                    item.x = coord[0];
                    item.y = coord[1];
                    effects.addElement(item);
                }
            }
        }

        // monsters
        Actor monster;
        for (int i = 0; i < enemies.size(); i++) {
            monster = (Actor) enemies.elementAt(i);

            // A monster acts only when both stunTimer and hurtTimer are -1 and it is not inactive.
            if (monster.stunTimer == -1) {
                if (monster.hurtTimer == -1) {
                    if (!monster.inactive) {
                        // attack
                        if (monster.room == player.room) {
                            if (monster.inAttackRange(player)) {
                                if (!player.invincible) {
                                    monster.attack(player);

                                    // Kind 9 deals damage only through bullets. Other kinds hurt
                                    // the player directly, on action 2.
                                    if (monster.kind != 9) {
                                        if (monster.action == 2) {
                                            // bite
                                            player.takeHit(monster.power);
                                        }
                                    }
                                }
                            }
                        }

                        if (monster.room == player.room && monster.canSee(player) && !player.invincible) {
                            monster.faceTarget(player);

                            if (monster.kind == 9) {
                                if (monster.action == 1) {
                                    // shoot
                                    Bullet item = new Bullet();
                                    item.room = monster.room;
                                    item.power = monster.power;
                                    item.direction = monster.direction;

                                    // The bullet spawn offset depends on direction: 1 spawns
                                    // above, 2 below, 3 to the left and 4 to the right. Any other
                                    // direction leaves the bullet at its default position.
                                    switch (monster.direction) {
                                        case 1:
                                            item.x = monster.x + 3;
                                            item.y = monster.y - 18;
                                            break;
                                        case 2:
                                            item.x = monster.x + 3;
                                            item.y = monster.y + 10;
                                            break;
                                        case 3:
                                            item.x = monster.x - 18 + 8;
                                            item.y = monster.y + 10 - 9;
                                            break;
                                        case 4:
                                            item.x = monster.x + 25 - 8;
                                            item.y = monster.y + 10 - 9;
                                            break;
                                        default:
                                            break;
                                    }

                                    projectiles.addElement(item);
                                }
                            }
                        } else if (phase == 0) {
                            monster.wander();
                        }

                        monster.move();
                    }
                }
            }
        }
    }

    private void launchDart() {
        // The dart starts from the player's facing. It appears 20 pixels to the side for
        // directions 3 and 4, or at the player's position (lower by 15 when facing down) for 1 and
        // 2.
        player.action = 0;

        player.dart = new Dart(player);
        player.dart.direction = player.facing;

        player.dart.state = 1;
        switch (player.dart.direction) {
            case 1:
                player.dart.x = player.x;
                player.dart.y = player.y;
                break;
            case 2:
                player.dart.x = player.x;
                player.dart.y = player.y + 25 - 10;
                break;
            case 3:
                player.dart.x = player.x - 20;
                player.dart.y = player.y + 10;
                break;
            case 4:
                player.dart.x = player.x + 20;
                player.dart.y = player.y + 10;
                break;
            default:
                break;
        }
    }

    /**
     * The probe point is the player's horizontal centre at y + 32. The first tile rule that
     * matches places the spring and returns true. lowerTiles 17 and 18 only match in the upper
     * part of the tile; upperTiles 1, 6 and 2 only match in the lower part.
     */
    private boolean tryClimb() {
        int tileY = (player.y + 32) / GameData.tileHeight;
        int tileX = (player.x + player.width / 2) / GameData.tileWidth;

        if (player.lowerTiles[tileY][tileX] == 17 && (player.y + 32) % GameData.tileHeight < 17) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) - 8;
            player.spring.state = 0;

            return true;
        }
        if (player.lowerTiles[tileY][tileX] == 18 && (player.y + 32) % GameData.tileHeight < 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) - 15;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 1 && (player.y + 32) % GameData.tileHeight >= 17) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 17;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 6 && (player.y + 32) % GameData.tileHeight >= 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 17;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 2 && (player.y + 32) % GameData.tileHeight >= 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 10;
            player.spring.state = 0;

            return true;
        }

        return false;
    }

    /**
     * This uses the same tile rules as tryClimb, probing at a depth that depends on the monster's
     * kind. Kinds not listed probe at y + 0. If no rule matches, the drop lands at (0, 0). For
     * example, kind 3 at y = 100 probes y = 140.
     */
    private int[] computeSpawnPoint(Actor monster) {
        int yOffset = 0;
        if (monster.kind == 1) {
            yOffset = 37;
        } else if (monster.kind == 2) {
            yOffset = 38;
        } else if (monster.kind == 3) {
            yOffset = 40;
        } else if (monster.kind == 4) {
            yOffset = 41;
        } else if (monster.kind == 5) {
            yOffset = 46;
        } else if (monster.kind == 9) {
            yOffset = 19;
        }

        int[] coord = new int[2];

        int tileY = (monster.y + yOffset) / GameData.tileHeight;
        int tileX = (monster.x + monster.width / 2) / GameData.tileWidth;
        if (monster.lowerTiles[tileY][tileX] == 17 && (monster.y + yOffset) % GameData.tileHeight < 17) {
            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) - 8;
            return coord;
        }
        if (monster.lowerTiles[tileY][tileX] == 18 && (monster.y + yOffset) % GameData.tileHeight < 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) - 15;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 1 && (monster.y + yOffset) % GameData.tileHeight >= 17) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 17;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 6 && (monster.y + yOffset) % GameData.tileHeight >= 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 17;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 2 && (monster.y + yOffset) % GameData.tileHeight >= 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 10;
            return coord;
        }
        return coord;
    }
  
  //根据主角所在格子的地图值，在空位生成一个投射物
  private boolean trySpawnItem()
  {
    //取主角所在格子的行列
    int j = (this.player.y + 34) / Level.tileHeight;
    int k = (this.player.x + this.player.width / 2) / Level.tileWidth;
    
    if (this.player.objectMap[j][k] == 17)
    {
      if (this.player.triggerMap[j][k] == 2)
      {
        if ((this.player.y + 34) % Level.tileHeight > 12) {
          // Each branch takes the first empty projectile slot. When every slot is full the loop
          // ends without returning, and the later checks also find no slot, so the method returns
          // false.
          for (int l = 0; l < this.player.projectiles.length; l++) {
            if (this.player.projectiles[l] == null)
            {
              this.player.projectiles[l] = new Projectile(this.player);
              this.player.projectiles[l].x = (k * Level.tileWidth);
              this.player.projectiles[l].y = (j * Level.tileHeight + 12);
              this.player.projectiles[l].frame = 0;
              this.player.projectiles[l].direction = 0;
              return true;
            }
          }
        }
        else if ((this.player.y + 34) % Level.tileHeight < 12) {
          for (int l = 0; l < this.player.projectiles.length; l++) {
            if (this.player.projectiles[l] == null)
            {
              this.player.projectiles[l] = new Projectile(this.player);
              this.player.projectiles[l].x = (k * Level.tileWidth);
              this.player.projectiles[l].y = (j * Level.tileHeight - 8);
              this.player.projectiles[l].frame = 0;
              this.player.projectiles[l].direction = 0;
              return true;
            }
          }
        }
      }
      else if ((this.player.y + 34) % Level.tileHeight < 17) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight - 8);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          }
        }
      }
    }
    
    if (this.player.objectMap[j][k] == 18) {
      if ((this.player.y + 34) % Level.tileHeight < 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight - 15);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          }
        }
      }
    }
    if (this.player.triggerMap[j][k] == 1) {
      if ((this.player.y + 34) % Level.tileHeight >= 17) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 17);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    
    if (this.player.triggerMap[j][k] == 6) {
      if ((this.player.y + 34) % Level.tileHeight >= 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 17);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    // The checks run in order, and the first slot found returns. For objectMap 17 with triggerMap
    // 2 and an offset of exactly 12, the first block spawns nothing. This block then still spawns
    // at j * tileHeight + 10.
    if (this.player.triggerMap[j][k] == 2) {
      if ((this.player.y + 34) % Level.tileHeight >= 10) {
        for (int l = 0; l < this.player.projectiles.length; l++) {
          if (this.player.projectiles[l] == null)
          {
            this.player.projectiles[l] = new Projectile(this.player);
            this.player.projectiles[l].x = (k * Level.tileWidth);
            this.player.projectiles[l].y = (j * Level.tileHeight + 10);
            this.player.projectiles[l].frame = 0;
            this.player.projectiles[l].direction = 0;
            return true;
          } }
      }
    }
    //没有可生成的位置
    return false;
  }
  
  
  //卸载
  public final void releaseImages()
  {
    //地面
    this.groundImage = null;
    //状态栏
    this.backdrop = null;
    //主角
    this.playerImage = null;
    //八卦
    this.baguaImage = null;
    //箱子
    this.box0Image = null;
    this.buttonImages[0] = null;
    this.buttonImages[1] = null;
    //岩石
    this.bannerImage = null;
    //爆炸
    this.explosionImage = null;
    //死亡
    this.deadImage = null;
    this.playerRunImage = null;
    this.brickImage = null;
    //数字
    this.digitImage = null;
    this.cloudImage = null;
    this.digits = null;
    this.blockImage = null;
    this.guanImage = null;
    this.huoImage = null;
    //墙
    this.digitImages[0] = null;
    this.digitImages[1] = null;
    this.digitImages[2] = null;
    this.digitImages[3] = null;
    this.digitImages[4] = null;
    this.digitImages[5] = null;
    this.digitImages[6] = null;
    this.blood0Image = null;
    this.coinImage = null;
    this.bossImage = null;
    this.arrowImage = null;
    this.coinImage2 = null;
    this.backImage = null;
    this.ballImage = null;
    this.cloud = null;
    this.boatImage = null;
    this.flashOverlay = null;
    this.barrelImage = null;
    //缓冲图
    this.bufferA = null;
    this.bufferB = null;
    // This drops the arrays themselves. Loading steps 9, 10 and 19 to 25 index them, so the arrays
    // must be recreated before loadImageStep runs again. Otherwise those steps throw, are caught,
    // and stay stuck.
    this.digitImages = null;
    this.buttonImages = null;
  }
  
  //加载本层开场敌人图像和关卡名
  private void loadFloorBoss()
  {
    try
    {
     // An index outside 0 to 4 leaves boss and levelName as they were. A failed image load is
     // printed and swallowed, and boss may stay unset.
     switch (Level.levelIndex)
      {
      case 0: 
        this.crateImage = Image.createImage("/main_jiangshi.png");
        this.boss = new Actor(this.crateImage, 35, 47, 1);
        // A negative x equal to the actor's width puts its right edge at x = 0.
        this.boss.setPosition(-35, 230);
        this.levelName = "Tomb 1st Floor";
        break;
      case 1: 
        this.barrelImage = Image.createImage("/main_qinyong.png");
        this.boss = new Actor(this.barrelImage, 61, 48, 2);
        this.boss.setPosition(-61, 229);
        this.levelName = "Tomb 2nd Floor";
        break;
      case 2: 
        this.digits = Image.createImage("/main_fire.png");
        this.boss = new Actor(this.digits, 45, 55, 3);
        this.boss.setPosition(-45, 222);
        this.levelName = "Tomb 3rd Floor";
        break;
      case 3: 
        this.blockImage = Image.createImage("/main_kulou.png");
        this.boss = new Actor(this.blockImage, 49, 51, 4);
        this.boss.setPosition(-49, 226);
        this.levelName = "Tomb 4th Floor";
        break;
      case 4: 
        this.ballImage = Image.createImage("/main_guancai.png");
        this.boss = new Actor(this.ballImage, 37, 55, 5);
        this.boss.setPosition(-37, 222);
        this.levelName = "Tomb 5th Floor";
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  //每次调用加载一步图像
  private void loadImageStep() {
    try {
      switch (this.loadStep)
      {
      case 0: 
        //地面
        this.groundImage = Image.createImage("/main_ground.png");
        break;
      case 1: 
        //状态栏
        this.backdrop = Image.createImage("/main_dataBar.png");
        break;
      case 2:
        this.cloud = Image.createImage("/main_xiaoguo.png");
        this.barImage = Image.createImage("/main_blood.png");
        break;
      case 3:
        //主角
        this.playerImage = Image.createImage("/main_player.png");
        break;
      case 4:
        //八卦
        this.baguaImage = Image.createImage("/main_bagua.png");
        break;
      case 5:
        //箱子
        this.box0Image = Image.createImage("/main_box0.png");
        break;
      case 6: 
        this.guanImage = Image.createImage("/main_guan.png");
        break;
      case 7: 
        this.coinImage2 = Image.createImage("/main_hama.png");
        break;
      case 8:
        //按关卡加载额外的敌人图像
        switch (Level.levelIndex)
        {
        case 0: 
          this.barrelImage = Image.createImage("/main_qinyong.png");
          break;
        case 1: 
          this.digits = Image.createImage("/main_fire.png");
          break;
        case 2: 
          this.blockImage = Image.createImage("/main_kulou.png");
          break;
        case 3: 
          this.ballImage = Image.createImage("/main_guancai.png");
        }
        
        break;
      case 9: 
        this.buttonImages[0] = Image.createImage("/main_items0.png");
        break;
      case 10: 
        this.buttonImages[1] = Image.createImage("/main_items1.png");

        break;
      case 11: 
        //岩石
        this.bannerImage = Image.createImage("/main_rock.png");
        break;
      case 12: 
        //爆炸
        this.explosionImage = Image.createImage("/main_baozha.png");
        break;
      case 13:
        //死亡
        this.deadImage = Image.createImage("/main_dead.png");
        break;
      case 14:  
        this.playerRunImage = Image.createImage("/main_super0.png");
        break;
      case 15: 
        this.brickImage = Image.createImage("/main_super1.png");
        break;
      case 16: 
        //数字
        this.digitImage = Image.createImage("/main_numb.png");
        this.cloudImage = Image.createImage("/main_numb2.png");
        break;
      case 17: 
        this.arrowImage2 = Image.createImage("/main_lv.png");
        break;
      case 18:
        this.huoImage = Image.createImage("/main_huo.png");
        break;
      case 19: 
        //墙0
        this.digitImages[0] = Image.createImage("/main_wall0.png");
        break;
      case 20: 
        //墙1
        this.digitImages[1] = Image.createImage("/main_wall1.png");
        break;
      case 21: 
        //墙2
        this.digitImages[2] = Image.createImage("/main_wall2.png");
        break;
      case 22: 
        //墙3
        this.digitImages[3] = Image.createImage("/main_wall3.png");
        break;
      case 23: 
        //墙4
        this.digitImages[4] = Image.createImage("/main_wall4.png");
        break;
      case 24: 
        //墙5
        this.digitImages[5] = Image.createImage("/main_wall5.png");
        break;
      case 25: 
        //墙6
        this.digitImages[6] = Image.createImage("/main_wall6.png");
        break;
      case 26: 
        this.blood0Image = Image.createImage("/main_blood0.png");
        this.coinImage = Image.createImage("/main_blood1.png");
        break;
      case 27:  
        this.bossImage = Image.createImage("/main_keybox.png");
        this.boatImage = Image.createImage("/main_keykuang.png");
        this.flashOverlay = Image.createImage("/main_key.png");
        break;
      case 28: 
        this.arrowImage = Image.createImage("/main_five.png");
        this.backImage = Image.createImage("/main_back.png");
        break;
      case 29: 
        //缓冲图
        this.bufferA = Image.createImage(12 * Level.tileWidth, 12 * Level.tileHeight);
        break;
      case 30:  
        //缓冲图
        this.bufferB = Image.createImage(12 * Level.tileWidth, 12 * Level.tileHeight);
        break;
      case 31:
        //加载完毕，初始化关卡
        this.state = 0;
        initStage();
      }

      // The increment sits inside the try, so a step that throws is not advanced and runs again on
      // the next call. loadStep is a byte, so calls that keep coming after step 31 carry it past
      // 127 to -128 and, 224 calls later, back to 0, which starts loading again and rebuilds the
      // stage. Callers should stop once state becomes 0.
      this.loadStep = ((byte)(this.loadStep + 1));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void initStage()
  {
    // This is set before building, so it is true even when levelIndex matches no case and nothing
    // is built.
    GameFlags.stageReady = true;
    
    switch (Level.levelIndex)
     {
     case 0: 
      initStage0();
      break;
     case 1: 
      buildStageOne();
      break;
     case 2: 
      buildStageTwo();
      break;
     case 3: 
      buildLevelOne();
      break;
     case 4: 
      buildLevelTwo();
      break;
    }
  }
  
  //第一关
  private void initStage0()
  {
    //主角
    this.player = new Actor(this.playerImage, this.playerRunImage, this.brickImage, 24, 42, 0);
    // Places the player at column 8 plus half its width plus 1. For width 24 that gives 8 *
    // tileWidth + 13, 30 pixels above the top of row 20.
    this.player.setPosition(Level.tileWidth * 8 + 
      this.player.width / 2 + 1, 
      Level.tileHeight * 20 - 30);
    
    this.player.direction = 1;
    
    this.player.groundMap = Level.area0GroundMap();
    this.player.objectMap = Level.area0ObjectMap();
    this.player.triggerMap = Level.area0TriggerMap();
    this.player.overlayMap = Level.area0OverlayMap();
    
    
    this.player.setAction(6);
    
    //镜头
    cameraX = (this.player.x - (240 - this.player.width) / 2);
    if (cameraX + 240 > this.player.groundMap[0].length * Level.tileWidth) {
      cameraX = this.player.groundMap[0].length * Level.tileWidth - 240;
    }
    if (cameraX < 0) {
      cameraX = 0;
    }
    
    // The visible height is 297 minus the data bar, so backdrop must already be loaded. The
    // clamping follows the same order as for x.
    cameraY = (this.player.y - (297 - this.backdrop.getHeight() - this.player.height) / 2);
    if (cameraY + (297 - this.backdrop.getHeight()) > this.player.groundMap.length * Level.tileHeight) {
      cameraY = this.player.groundMap.length * Level.tileHeight - (297 - this.backdrop.getHeight());
    }
    if (cameraY < 0) {
      cameraY = 0;
    }
    
    //第0区的敌人
    byte[][] enemyMap = Level.area0Enemies();
    
    for (int i = 0; i < enemyMap.length; i++) {
      // The width is taken from row 0, so every row of the enemy map must be that long.
      for (int j = 0; j < enemyMap[0].length; j++)
      {
        Actor enemy;
        switch (enemyMap[i][j])
        {
        case 1: 
          enemy = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
          // Centres the enemy in its tile and puts its bottom edge at the tile's vertical middle.
          // Integer division truncates toward zero, so for a 35-pixel enemy on column 5 of
          // 32-pixel tiles, x = 160 + (-3 / 2) = 159.
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 35) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 47);
          break;
        case 2: 
          enemy = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 61) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 48);
          break;
        case 3: 
          enemy = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 45) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        case 4: 
          enemy = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 49) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 51);
          break;
        case 5: 
          enemy = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 37) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        default: 
          enemy = null;
        }
        
        if (enemy != null) {
          enemy.area = 0;
          enemy.groundMap = Level.area0GroundMap();
          enemy.objectMap = Level.area0ObjectMap();
          enemy.triggerMap = Level.area0TriggerMap();
          enemy.overlayMap = Level.area0OverlayMap();
          this.enemies.addElement(enemy);
        }
      }
    }
    //第2区的敌人
    byte[][] area2EnemyMap = Level.area2Enemies();
    
    for (int i = 0; i < area2EnemyMap.length; i++) {
      for (int j = 0; j < area2EnemyMap[0].length; j++)
      {
        Actor enemy;
        switch (area2EnemyMap[i][j])
        {
        case 1: 
          enemy = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 35) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 47);
          break;
        case 2: 
          enemy = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 61) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 48);
          break;
        case 3: 
          enemy = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 45) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        case 4: 
          enemy = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 49) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 51);
          break;
        case 5: 
          enemy = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
          enemy.setPosition(j * Level.tileWidth + 
            (Level.tileWidth - 37) / 2, 
            i * Level.tileHeight + 
            Level.tileHeight / 2 - 55);
          break;
        default: 
          enemy = null;
        }
        
        if (enemy != null) {
          enemy.area = 2;
          enemy.groundMap = Level.area2GroundMap();
          enemy.objectMap = Level.area2ObjectMap();
          enemy.triggerMap = Level.area2TriggerMap();
          enemy.overlayMap = Level.area2OverlayMap();
          
          // Only the area 2 enemy from cell row 5, column 5 is marked.
          if ((i == 5) && (j == 5))
          {
            enemy.marked = true;
          }
          this.enemies.addElement(enemy);
        }
      }
    }
    //蛤蟆
    for (int i = 0; i < Level.hamaData.length; i++)
    {
      Actor enemy = new Actor(this.coinImage2, this.blood0Image, this.coinImage, 25, 29, 9);
      

      enemy.setPosition(Level.hamaData[i][0], Level.hamaData[i][1]);
      enemy.subType = ((byte)Level.hamaData[i][2]);
      enemy.area = ((byte)Level.hamaData[i][3]);
      // hamaData rows are {x, y, subType, area}. Only areas 0 and 1 get maps assigned here, so an
      // entry with any other area gets none.
      if (enemy.area == 0)
      {
        enemy.groundMap = Level.area0GroundMap();
        enemy.objectMap = Level.area0ObjectMap();
        enemy.triggerMap = Level.area0TriggerMap();
        enemy.overlayMap = Level.area0OverlayMap();
      }
      else if (enemy.area == 1)
      {
        enemy.groundMap = Level.area1GroundMap();
        enemy.objectMap = Level.area1ObjectMap();
        enemy.triggerMap = Level.area1TriggerMap();
        enemy.overlayMap = Level.area1OverlayMap();
      }
      
      // init runs only after the maps are assigned.
      enemy.init();
      this.enemies.addElement(enemy);
    }
    
    
    this.spawnPoints = new Coin[Level.spawnPointData.length];
    for (int j = 0; j < Level.spawnPointData.length; j++)
    {
      this.spawnPoints[j] = new Coin();
      this.spawnPoints[j].x = Level.spawnPointData[j][0];
      this.spawnPoints[j].y = Level.spawnPointData[j][1];
      this.spawnPoints[j].area = ((byte)Level.spawnPointData[j][2]);
    }
    
    //触发点
    this.triggers = new Coin[Level.triggerData.length];
    for (int j = 0; j < Level.triggerData.length; j++)
    {
      this.triggers[j] = new Coin();
      this.triggers[j].x = Level.triggerData[j][0];
      this.triggers[j].y = Level.triggerData[j][1];
      // The byte casts keep only the low 8 bits, so data values must fit in -128 to 127.
      this.triggers[j].type = ((byte)Level.triggerData[j][2]);
      this.triggers[j].area = ((byte)Level.triggerData[j][3]);
    }

    this.monsters = new Actor[11];
    this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
    // Monsters are placed with their bottom edge on the top of the given row, at row * tileHeight
    // - height.
    this.monsters[0].setPosition(8 * Level.tileWidth, 4 * Level.tileHeight - 31);this.monsters[0].area = 0;
    
    this.monsters[1] = new Actor(this.digitImages[1], 25, 50, 10);
    this.monsters[1].setPosition(7 * Level.tileWidth, 17 * Level.tileHeight - 50);this.monsters[1].area = 0;
    this.monsters[2] = new Actor(this.digitImages[1], 25, 50, 10);
    this.monsters[2].setPosition(10 * Level.tileWidth, 17 * Level.tileHeight - 50);this.monsters[2].area = 0;
    this.monsters[3] = new Actor(this.digitImages[2], 50, 34, 11);
    this.monsters[3].setPosition(14 * Level.tileWidth, 18 * Level.tileHeight - 34);this.monsters[3].area = 0;
    
    this.monsters[4] = new Actor(this.digitImages[3], 25, 52, 12);
    this.monsters[4].setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 52);this.monsters[4].area = 1;
    this.monsters[5] = new Actor(this.digitImages[3], 25, 52, 12);
    this.monsters[5].setPosition(4 * Level.tileWidth, 5 * Level.tileHeight - 52);this.monsters[5].area = 1;
    
    this.monsters[6] = new Actor(this.digitImages[1], 25, 50, 10);
    this.monsters[6].setPosition(3 * Level.tileWidth, 3 * Level.tileHeight - 50);this.monsters[6].area = 2;
    this.monsters[7] = new Actor(this.digitImages[1], 25, 50, 10);
    this.monsters[7].setPosition(7 * Level.tileWidth, 3 * Level.tileHeight - 50);this.monsters[7].area = 2;
    this.monsters[8] = new Actor(this.digitImages[5], 25, 52, 14);
    this.monsters[8].setPosition(5 * Level.tileWidth, 8 * Level.tileHeight - 52);this.monsters[8].area = 2;
    this.monsters[9] = new Actor(this.digitImages[6], 25, 34, 15);
    // These two sit 5 pixels lower than bottom-on-row alignment.
    this.monsters[9].setPosition(0 * Level.tileWidth, 4 * Level.tileHeight - 34 + 5);this.monsters[9].area = 2;
    this.monsters[10] = new Actor(this.digitImages[6], 25, 34, 15);
    this.monsters[10].setPosition(10 * Level.tileWidth, 4 * Level.tileHeight - 34 + 5);this.monsters[10].area = 2;
  }

    private void buildStageOne() {
        this.player = new Actor(this.playerImage, this.playerRunImage, this.brickImage, 24, 42, 0);
        // Starts ten tiles in plus 13 pixels (24 / 2 + 1), and 30 pixels above the top of row 10.
        this.player.setPosition(Level.tileWidth * 10 + this.player.width / 2 + 1, Level.tileHeight * 10 - 30);
        this.player.direction = 1;
        this.player.levelMapA = Level.getLayerA();
        this.player.levelMapB = Level.getLayerB();
        this.player.levelMapC = Level.getLayerC();
        this.player.levelMapD = Level.getLayerD();
        this.player.setAction(6);
        // Center the camera on the player, clamped to the map bounds
        cameraX = this.player.x - (240 - this.player.width) / 2;
        // The right edge is clamped first and the left edge second, so on a map narrower than 240
        // pixels the camera ends at 0 and not past the left edge. For example, player.x 300 with
        // width 24 gives 300 - (240 - 24) / 2 = 300 - 108 = 192 before clamping.
        if (cameraX + 240 > this.player.levelMapA[0].length * Level.tileWidth) {
            cameraX = this.player.levelMapA[0].length * Level.tileWidth - 240;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        // Only 297 minus the backdrop height counts as visible map, so the vertical centring and
        // both vertical clamps use that figure. backdrop must be non-null by this point or
        // getHeight throws.
        cameraY = this.player.y - (297 - this.backdrop.getHeight() - this.player.height) / 2;
        if (cameraY + (297 - this.backdrop.getHeight()) > this.player.levelMapA.length * Level.tileHeight) {
            cameraY = this.player.levelMapA.length * Level.tileHeight - (297 - this.backdrop.getHeight());
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        Object actors = null;
        byte[][] gridA = Level.getGridA();
        for (int i = 0; i < gridA.length; ++i) {
            // Every row is assumed to be as long as row 0. A shorter row throws
            // ArrayIndexOutOfBoundsException, and a longer row has its extra cells ignored. An
            // empty grid skips the loop without reading gridA[0]. Codes other than 1 to 5 create
            // nothing.
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        // Centres the sprite across its tile and puts its bottom edge at the
                        // tile's vertical middle. With a 40-pixel tile, x = j * 40 + 2, since (40
                        // - 35) / 2 truncates 2.5 to 2, and y = i * tileHeight + tileHeight / 2 -
                        // 47. The 35 and 47 repeat the size passed to the constructor and must
                        // change with it.
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        // Whenever tileWidth is under 61, this sprite is wider than its tile, so
                        // the offset goes negative and it overhangs both neighbouring columns.
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    // Grid A actors get kind 0 and layers A to D. The pickup loop below pairs kind
                    // with layers the same way, so a kind and its layer set must always change
                    // together.
                    actor.kind = 0;
                    actor.levelMapA = Level.getLayerA();
                    actor.levelMapB = Level.getLayerB();
                    actor.levelMapC = Level.getLayerC();
                    actor.levelMapD = Level.getLayerD();
                    this.enemies.addElement(actor);
                }
            }
        }
        gridA = Level.getGridB();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    // Grid B actors are kind 2 and use layers E to H.
                    actor.kind = 2;
                    actor.levelMapA = Level.getLayerE();
                    actor.levelMapB = Level.getLayerF();
                    actor.levelMapC = Level.getLayerG();
                    actor.levelMapD = Level.getLayerH();
                    // Only the grid B actor in row 2, column 19 is marked. If that cell holds no
                    // code from 1 to 5, no actor is marked at all.
                    if (i == 2 && j == 19) {
                        actor.marked = true;
                    }
                    this.enemies.addElement(actor);
                }
            }
        }
        for (int i = 0; i < Level.pickupSpawns.length; ++i) {
            Actor actor = null;
            actor = new Actor(this.coinImage2, this.blood0Image, this.coinImage, 25, 29, 9);
            actor.setPosition(Level.pickupSpawns[i][0], Level.pickupSpawns[i][1]);
            actor.variant = (byte)Level.pickupSpawns[i][2];
            actor.kind = (byte)Level.pickupSpawns[i][3];
            if (actor.kind == 0) {
                actor.levelMapA = Level.getLayerA();
                actor.levelMapB = Level.getLayerB();
                actor.levelMapC = Level.getLayerC();
                actor.levelMapD = Level.getLayerD();
            } else if (actor.kind == 1) {
                actor.levelMapA = Level.getLayerI();
                actor.levelMapB = Level.getLayerJ();
                actor.levelMapC = Level.getLayerK();
                actor.levelMapD = Level.getLayerL();
            } else if (actor.kind == 2) {
                actor.levelMapA = Level.getLayerE();
                actor.levelMapB = Level.getLayerF();
                actor.levelMapC = Level.getLayerG();
                actor.levelMapD = Level.getLayerH();
            }
            // reset runs only after position, variant, kind and layers are all set.
            actor.reset();
            this.enemies.addElement(actor);
        }
        // Each enemySpawns row is x, y and type. The array gets exactly one entry per row, and an
        // empty table gives an empty array.
        this.spawnPoints = new Coin[Level.enemySpawns.length];
        for (int i = 0; i < Level.enemySpawns.length; ++i) {
            this.spawnPoints[i] = new Coin();
            this.spawnPoints[i].x = Level.enemySpawns[i][0];
            this.spawnPoints[i].y = Level.enemySpawns[i][1];
            this.spawnPoints[i].type = (byte)Level.enemySpawns[i][2];
        }
        // Each triggerSpawns row is x, y, kind and type. The kind and type columns are narrowed to
        // byte, so values outside -128 to 127 wrap.
        this.triggers = new Coin[Level.triggerSpawns.length];
        for (int i = 0; i < Level.triggerSpawns.length; ++i) {
            this.triggers[i] = new Coin();
            this.triggers[i].x = Level.triggerSpawns[i][0];
            this.triggers[i].y = Level.triggerSpawns[i][1];
            this.triggers[i].kind = (byte)Level.triggerSpawns[i][2];
            this.triggers[i].type = (byte)Level.triggerSpawns[i][3];
        }
        // The size must equal the number of slots filled below. A larger size leaves null entries,
        // and a smaller one throws. Entries are grouped by kind: 0 first, then 1, then 2.
        this.monsters = new Actor[17];
        this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
        // Column times tileWidth gives the left edge. Row times tileHeight minus the sprite height
        // puts the bottom edge on that row's top boundary. Some entries below subtract a few more
        // pixels to raise the sprite or add some to lower it.
        this.monsters[0].setPosition(19 * Level.tileWidth, 10 * Level.tileHeight - 31);
        this.monsters[0].kind = 0;
        this.monsters[1] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[1].setPosition(11 * Level.tileWidth, 4 * Level.tileHeight - 34);
        this.monsters[1].kind = 0;
        this.monsters[2] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[2].setPosition(7 * Level.tileWidth, 14 * Level.tileHeight - 52);
        this.monsters[2].kind = 0;
        this.monsters[3] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[3].setPosition(0 * Level.tileWidth, 6 * Level.tileHeight - 34 - 10);
        this.monsters[3].kind = 0;
        this.monsters[4] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[4].setPosition(21 * Level.tileWidth, 4 * Level.tileHeight - 34);
        this.monsters[4].kind = 0;
        this.monsters[5] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[5].setPosition(17 * Level.tileWidth, 11 * Level.tileHeight - 34);
        this.monsters[5].kind = 0;
        this.monsters[6] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[6].setPosition(21 * Level.tileWidth, 11 * Level.tileHeight - 34);
        this.monsters[6].kind = 0;
        this.monsters[7] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[7].setPosition(15 * Level.tileWidth, 14 * Level.tileHeight - 34);
        this.monsters[7].kind = 0;
        this.monsters[8] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[8].setPosition(4 * Level.tileWidth, 20 * Level.tileHeight - 34 - 10);
        this.monsters[8].kind = 0;
        this.monsters[9] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[9].setPosition(8 * Level.tileWidth, 20 * Level.tileHeight - 34 - 10);
        this.monsters[9].kind = 0;
        this.monsters[10] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[10].setPosition(2 * Level.tileWidth, 5 * Level.tileHeight - 52);
        this.monsters[10].kind = 1;
        this.monsters[11] = new Actor(this.digitImages[3], 25, 52, 12);
        this.monsters[11].setPosition(5 * Level.tileWidth, 5 * Level.tileHeight - 52);
        this.monsters[11].kind = 1;
        this.monsters[12] = new Actor(this.digitImages[5], 25, 52, 14);
        this.monsters[12].setPosition(11 * Level.tileWidth, 8 * Level.tileHeight - 52);
        this.monsters[12].kind = 2;
        this.monsters[13] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[13].setPosition(5 * Level.tileWidth, 9 * Level.tileHeight - 34);
        this.monsters[13].kind = 2;
        this.monsters[14] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[14].setPosition(9 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[14].kind = 2;
        this.monsters[15] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[15].setPosition(13 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[15].kind = 2;
        this.monsters[16] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[16].setPosition(15 * Level.tileWidth, 10 * Level.tileHeight - 34 - 7);
        this.monsters[16].kind = 2;
    }
    /**
     * Follows the same steps as stage one with stage two's tables. The player and kind 0 actors
     * use layers M to P, kind 2 uses Q to T, and kind 1 uses U to X.
     */
    private void buildStageTwo() {
        this.player = new Actor(this.playerImage, this.playerRunImage, this.brickImage, 24, 42, 0);
        // Starts 19 tiles in plus 13 pixels, and 30 pixels above the top of row 19.
        this.player.setPosition(Level.tileWidth * 19 + this.player.width / 2 + 1, Level.tileHeight * 19 - 30);
        this.player.direction = 1;
        this.player.levelMapA = Level.getLayerM();
        this.player.levelMapB = Level.getLayerN();
        this.player.levelMapC = Level.getLayerO();
        this.player.levelMapD = Level.getLayerP();
        this.player.setAction(6);
        // Center the camera on the player, clamped to the map bounds
        cameraX = this.player.x - (240 - this.player.width) / 2;
        if (cameraX + 240 > this.player.levelMapA[0].length * Level.tileWidth) {
            cameraX = this.player.levelMapA[0].length * Level.tileWidth - 240;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        cameraY = this.player.y - (297 - this.backdrop.getHeight() - this.player.height) / 2;
        if (cameraY + (297 - this.backdrop.getHeight()) > this.player.levelMapA.length * Level.tileHeight) {
            cameraY = this.player.levelMapA.length * Level.tileHeight - (297 - this.backdrop.getHeight());
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        Object actors = null;
        byte[][] gridA = Level.getGridC();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    actor.kind = 0;
                    actor.levelMapA = Level.getLayerM();
                    actor.levelMapB = Level.getLayerN();
                    actor.levelMapC = Level.getLayerO();
                    actor.levelMapD = Level.getLayerP();
                    this.enemies.addElement(actor);
                }
            }
        }
        gridA = Level.getGridD();
        for (int i = 0; i < gridA.length; ++i) {
            for (int j = 0; j < gridA[0].length; ++j) {
                Actor actor = null;
                switch (gridA[i][j]) {
                    case 1: {
                        actor = new Actor(this.crateImage, this.blood0Image, this.coinImage, 35, 47, 1);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 35) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 47);
                        break;
                    }
                    case 2: {
                        actor = new Actor(this.barrelImage, this.blood0Image, this.coinImage, 61, 48, 2);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 61) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 48);
                        break;
                    }
                    case 3: {
                        actor = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 45) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                    case 4: {
                        actor = new Actor(this.blockImage, this.blood0Image, this.coinImage, 49, 51, 4);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 49) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 51);
                        break;
                    }
                    case 5: {
                        actor = new Actor(this.ballImage, this.blood0Image, this.coinImage, 37, 55, 5);
                        actor.setPosition(j * Level.tileWidth + (Level.tileWidth - 37) / 2, i * Level.tileHeight + Level.tileHeight / 2 - 55);
                        break;
                    }
                }
                if (actor != null) {
                    actor.kind = 2;
                    actor.levelMapA = Level.getLayerQ();
                    actor.levelMapB = Level.getLayerR();
                    actor.levelMapC = Level.getLayerS();
                    actor.levelMapD = Level.getLayerT();
                    // Only the grid D actor in row 10, column 1 is marked.
                    if (i == 10 && j == 1) {
                        actor.marked = true;
                    }
                    this.enemies.addElement(actor);
                }
            }
        }
        Object actor = null;
        Actor actor2;
        (actor2 = new Actor(this.digits, this.blood0Image, this.coinImage, 45, 55, 3)).setPosition(0 * Level.tileWidth + (Level.tileWidth - 45) / 2, 3 * Level.tileHeight + Level.tileHeight / 2 - 55);
        actor2.kind = 1;
        actor2.levelMapA = Level.getLayerU();
        actor2.levelMapB = Level.getLayerV();
        actor2.levelMapC = Level.getLayerW();
        actor2.levelMapD = Level.getLayerX();
        this.enemies.addElement(actor2);
        // Rows use the same column layout as pickupSpawns. Here kind 0 maps to layers M to P, kind
        // 1 to U to X and kind 2 to Q to T.
        for (int i = 0; i < Level.pickupSpawns2.length; ++i) {
            Actor actor3 = null;
            (actor3 = new Actor(this.coinImage2, this.blood0Image, this.coinImage, 25, 29, 9)).setPosition(Level.pickupSpawns2[i][0], Level.pickupSpawns2[i][1]);
            actor3.variant = (byte)Level.pickupSpawns2[i][2];
            actor3.kind = (byte)Level.pickupSpawns2[i][3];
            if (actor3.kind == 0) {
                actor3.levelMapA = Level.getLayerM();
                actor3.levelMapB = Level.getLayerN();
                actor3.levelMapC = Level.getLayerO();
                actor3.levelMapD = Level.getLayerP();
            } else if (actor3.kind == 1) {
                actor3.levelMapA = Level.getLayerU();
                actor3.levelMapB = Level.getLayerV();
                actor3.levelMapC = Level.getLayerW();
                actor3.levelMapD = Level.getLayerX();
            } else if (actor3.kind == 2) {
                actor3.levelMapA = Level.getLayerQ();
                actor3.levelMapB = Level.getLayerR();
                actor3.levelMapC = Level.getLayerS();
                actor3.levelMapD = Level.getLayerT();
            }
            actor3.reset();
            this.enemies.addElement(actor3);
        }
        this.spawnPoints = new Coin[Level.enemySpawns2.length];
        for (int i = 0; i < Level.enemySpawns2.length; ++i) {
            this.spawnPoints[i] = new Coin();
            this.spawnPoints[i].x = Level.enemySpawns2[i][0];
            this.spawnPoints[i].y = Level.enemySpawns2[i][1];
            this.spawnPoints[i].type = (byte)Level.enemySpawns2[i][2];
        }
        this.triggers = new Coin[Level.triggerSpawns2.length];
        for (int i = 0; i < Level.triggerSpawns2.length; ++i) {
            this.triggers[i] = new Coin();
            this.triggers[i].x = Level.triggerSpawns2[i][0];
            this.triggers[i].y = Level.triggerSpawns2[i][1];
            this.triggers[i].kind = (byte)Level.triggerSpawns2[i][2];
            this.triggers[i].type = (byte)Level.triggerSpawns2[i][3];
        }
        // Thirteen slots, each filled below. The size and the fill list must change together.
        this.monsters = new Actor[13];
        this.monsters[0] = new Actor(this.bossImage, 25, 31, 16);
        this.monsters[0].setPosition(3 * Level.tileWidth, 5 * Level.tileHeight - 31);
        this.monsters[0].kind = 0;
        this.monsters[1] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[1].setPosition(10 * Level.tileWidth, 5 * Level.tileHeight - 34);
        this.monsters[1].kind = 0;
        this.monsters[2] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[2].setPosition(9 * Level.tileWidth, 14 * Level.tileHeight - 50);
        this.monsters[2].kind = 0;
        this.monsters[3] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[3].setPosition(12 * Level.tileWidth, 14 * Level.tileHeight - 50);
        this.monsters[3].kind = 0;
        this.monsters[4] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[4].setPosition(0 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[4].kind = 0;
        this.monsters[5] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[5].setPosition(21 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[5].kind = 0;
        this.monsters[6] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[6].setPosition(2 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[6].kind = 1;
        this.monsters[7] = new Actor(this.digitImages[2], 50, 34, 11);
        this.monsters[7].setPosition(5 * Level.tileWidth, 7 * Level.tileHeight - 34);
        this.monsters[7].kind = 1;
        this.monsters[8] = new Actor(this.digitImages[5], 25, 52, 14);
        this.monsters[8].setPosition(6 * Level.tileWidth, 6 * Level.tileHeight - 52);
        this.monsters[8].kind = 2;
        this.monsters[9] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[9].setPosition(0 * Level.tileWidth, 2 * Level.tileHeight - 34 + 7);
        this.monsters[9].kind = 2;
        this.monsters[10] = new Actor(this.digitImages[6], 25, 34, 15);
        this.monsters[10].setPosition(12 * Level.tileWidth, 2 * Level.tileHeight - 34 + 7);
        this.monsters[10].kind = 2;
        this.monsters[11] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[11].setPosition(5 * Level.tileWidth, 8 * Level.tileHeight - 50);
        this.monsters[11].kind = 2;
        this.monsters[12] = new Actor(this.digitImages[1], 25, 50, 10);
        this.monsters[12].setPosition(7 * Level.tileWidth, 8 * Level.tileHeight - 50);
        this.monsters[12].kind = 2;
    }

	private void buildLevelOne(){
		//载入玩家
		player = new Actor(playerImage, playerRunImage, brickImage, 24, 42, 0); 
		player.setPosition(1
				*Level.tileWidth+player.width/2+1,4
				*Level.tileHeight-30); 
		player.direction = 1;
		player.tileMap = Level.levelOneTileMap();
		player.backMap = Level.levelOneBackMap();
		player.frontMap = Level.levelOneFrontMap();
		player.propMap = Level.levelOnePropMap();
		
		player.setAction(6);
		//设置镜头
		cameraX = player.x-(240-player.width)/2;
		// The right-edge clamp must come before the zero clamp. On a map narrower than 240 pixels
		// it would go negative, and the next check pulls it back to 0.
		if(cameraX+240>player.tileMap[0].length*Level.tileWidth)
			cameraX = player.tileMap[0].length*
			Level.tileWidth-240;
		
		if(cameraX < 0)
			cameraX = 0;
		// The visible height is 297 minus the backdrop image's height, so the view centres the
		// player in the space left under that strip. The bottom clamp runs before the zero clamp,
		// so a map shorter than the view ends at cameraY 0 rather than going negative.
		cameraY = player.y-(297-backdrop.getHeight()-player.height)/2;
		if(cameraY+(297-backdrop.getHeight())>player.tileMap.length*
			Level.tileHeight)
			cameraY = player.tileMap.length*
			Level.tileHeight-(297-backdrop.getHeight());
		if(cameraY < 0)
			cameraY = 0;	
		
		
		//载入一关怪物、人物
		Actor actor =null;
		{
			int i,j;
			byte[][]layout=Level.levelOneLayout();
			for(i=0;i<layout.length;i++){
				// Every row is read with the width of row 0, so the layout must be rectangular. A
				// shorter row throws, and a longer one has its extra cells skipped.
				for(j=0;j<layout[0].length;j++){
					actor =null;
					switch(layout[i][j]){
					case 1:
						actor = new Actor(crateImage,blood0Image,coinImage, 35, 47, 1);
						// The sprite is centred across its tile column, with its bottom at the
						// vertical middle of tile row i. A sprite wider than a tile, like the
						// 61-wide barrel, gets a negative offset and overhangs both neighbours
						// equally.
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-35)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-47);
						break;
					case 2:
						actor = new Actor(barrelImage,blood0Image,coinImage, 61, 48, 2);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-61)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-48);
						break;
					case 3:
						actor = new Actor(digits,blood0Image,coinImage, 45, 55, 3);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-45)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);
						break;
					case 4:
						actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-49)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-51);
						break;
					case 5:
						actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-37)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);				
						break;
					}
					if(actor !=null){
					actor.area = 0;	
					actor.tileMap = Level.levelOneTileMap();
					actor.backMap = Level.levelOneBackMap();
					actor.frontMap = Level.levelOneFrontMap();
					actor.propMap = Level.levelOnePropMap();
					
					enemies.addElement(actor);
					}
					}
			}
			
			//第11行
			actor =null;
			actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
			actor.setPosition(0*
					Level.tileWidth+(
			Level.tileWidth-37)/2,10
			*
				Level.tileHeight+
				Level.tileHeight/2-55);
			actor.area = 2;
			// Area 2 must go with the RoomTwo maps, and area 1 with the RoomOne maps. A mismatch
			// leaves an actor in one room colliding against another room's tiles.
			actor.tileMap = Level.levelOneRoomTwoTileMap();
			actor.backMap = Level.levelOneRoomTwoBackMap();
			actor.frontMap = Level.levelOneRoomTwoFrontMap();
			actor.propMap = Level.levelOneRoomTwoPropMap();
			enemies.addElement(actor);
			//第11行2
			actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
			actor.setPosition(12
					*
						Level.tileWidth+(
				Level.tileWidth-37)/2,10
				*
					Level.tileHeight+
					Level.tileHeight/2-55);
			actor.area = 2;
			actor.tileMap = Level.levelOneRoomTwoTileMap();
			actor.backMap = Level.levelOneRoomTwoBackMap();
			actor.frontMap = Level.levelOneRoomTwoFrontMap();
			actor.propMap = Level.levelOneRoomTwoPropMap();
			// Of the two room-two balls, only this one starts activated.
			actor.activated = true;
			enemies.addElement(actor);
			//第5行
			actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
			actor.setPosition(3
					*
						Level.tileWidth+(
				Level.tileWidth-49)/2,4
				*
					Level.tileHeight+
					Level.tileHeight/2-51);
			actor.area = 1;
			actor.tileMap = Level.levelOneRoomOneTileMap();
			actor.backMap = Level.levelOneRoomOneBackMap();
			actor.frontMap = Level.levelOneRoomOneFrontMap();
			actor.propMap = Level.levelOneRoomOnePropMap();
			enemies.addElement(actor);
			//第5行2
			actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
			actor.setPosition(8
					*
						Level.tileWidth+(
				Level.tileWidth-49)/2,4
				*
					Level.tileHeight+
					Level.tileHeight/2-51);
			actor.area = 1;
			actor.tileMap = Level.levelOneRoomOneTileMap();
			actor.backMap = Level.levelOneRoomOneBackMap();
			actor.frontMap = Level.levelOneRoomOneFrontMap();
			actor.propMap = Level.levelOneRoomOnePropMap();
			enemies.addElement(actor);
		}
		//载入金币数组
		int i;
		for(i =0;i<Level.levelOneCoins.length;i++){
			actor = new Actor(coinImage2,blood0Image,coinImage, 25, 29, 9);
			actor.setPosition(
					Level.levelOneCoins
							[i][0],
					Level.levelOneCoins
							[i][1]);
			// Each coin row is read as x, y, variant, area, so every row needs at least four
			// entries.
			actor.variant =(
					byte)Level.levelOneCoins
			[i][2];
			actor.area = (
					byte)Level.levelOneCoins
			[i][3];
			// The maps must match the area. A coin whose area is not 0, 1 or 2 gets no maps
			// assigned here.
			if(actor.area == 0){
				actor.tileMap = Level.levelOneTileMap();
				actor.backMap = Level.levelOneBackMap();
				actor.frontMap = Level.levelOneFrontMap();
				actor.propMap = Level.levelOnePropMap();
			}else
			if(actor.area == 1){
				actor.tileMap = Level.levelOneRoomOneTileMap();
				actor.backMap = Level.levelOneRoomOneBackMap();
				actor.frontMap = Level.levelOneRoomOneFrontMap();
				actor.propMap = Level.levelOneRoomOnePropMap();
			}else
			if(actor.area == 2){
				actor.tileMap = Level.levelOneRoomTwoTileMap();
				actor.backMap = Level.levelOneRoomTwoBackMap();
				actor.frontMap = Level.levelOneRoomTwoFrontMap();
				actor.propMap = Level.levelOneRoomTwoPropMap();
			}
			// refresh is called only after variant, area and all four maps are set, so it sees the
			// final values.
			actor.refresh();
			// Coins go into the same vector as the crates and balls, marked only by type 9.
			enemies.addElement(actor);		
		}
		//载入出生点数组
		spawnPoints = new Coin[Level.levelOneSpawns.length];
		for(i = 0;i<
				Level.levelOneSpawns.length;i
				++){
			spawnPoints[i] =
				new Coin();
			spawnPoints[i].x = 
				Level.levelOneSpawns[i][0];
			spawnPoints[i].y
			= 
				Level.levelOneSpawns[i][1];
			spawnPoints[i].area = 
			(byte)Level.levelOneSpawns[i][2];
		}
		//载入触发点数组
		triggers = new Coin[Level.levelOneTriggers.length];
		for(i = 0;i<
				Level.levelOneTriggers.length;i
				++){
			triggers[i] =
				new Coin();
			triggers[i].x = 
				Level.levelOneTriggers[i][0];
			triggers[i].y
			= 
				Level.levelOneTriggers[i][1];
			triggers[i].kind = 
			(byte)Level.levelOneTriggers[i][2];
			triggers[i].area = 
			(byte)Level.levelOneTriggers[i][3];
		}
		//载入怪物
		monsters = new Actor[13];
		monsters[0] = new Actor(bossImage,25,31,16);
		// The y value puts the sprite's bottom on the top edge of tile row 11. Each monster
		// subtracts its own height, here 31.
		monsters[0].setPosition(2*
				Level.tileWidth,11*
			Level.tileHeight-31);
		monsters[0].area = 0;
		monsters[1] = new Actor(digitImages[6],25,34,15);
		monsters[1].setPosition(10*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[1].area = 0;
		monsters[2] = new Actor(digitImages[6],25,34,15);
		monsters[2].setPosition(12*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[2].area = 0;
		monsters[3] = new Actor(digitImages[6],25,34,15);
		monsters[3].setPosition(19*
				Level.tileWidth,5*
			Level.tileHeight-34);
		monsters[3].area = 0;
		monsters[4] = new Actor(digitImages[6],25,34,15);
		monsters[4].setPosition(15*
				Level.tileWidth,7*
			Level.tileHeight-34);
		monsters[4].area = 0;	
		monsters[5] = new Actor(digitImages[6],25,34,15);
		monsters[5].setPosition(8*
				Level.tileWidth,8*
			Level.tileHeight-34);
		monsters[5].area = 0;	
		monsters[6] = new Actor(digitImages[6],25,34,15);
		monsters[6].setPosition(15*
				Level.tileWidth,13*
			Level.tileHeight-34);
		monsters[6].area = 0;
		monsters[7] = new Actor(digitImages[6],25,34,15);
		monsters[7].setPosition(5*
				Level.tileWidth,15*
			Level.tileHeight-34);
		monsters[7].area = 0;	
		monsters[8] = new Actor(digitImages[6],25,34,15);
		monsters[8].setPosition(2*
				Level.tileWidth,18*
			Level.tileHeight-34);
		monsters[8].area = 0;
		
		monsters[9] = new Actor(digitImages[2],50,34,11);
		// These extra 8 pixels, and the 7 for index 12, push the sprite lower than the row edge.
		monsters[9].setPosition(5*
				Level.tileWidth,5*
			Level.tileHeight-34+8);
		monsters[9].area = 1;
		monsters[10] = new Actor(digitImages[4],50,36,13);
		monsters[10].setPosition(2*
				Level.tileWidth,11*
			Level.tileHeight-36);
		monsters[10].area = 2;
		monsters[11] = new Actor(digitImages[4],50,36,13);
		monsters[11].setPosition(9*
		Level.tileWidth,11*
		Level.tileHeight-36);
		monsters[11].area = 2;
		
		monsters[12] = new Actor(digitImages[6],25,34,15);
		monsters[12].setPosition(6*
		Level.tileWidth,5*
		Level.tileHeight-34+7);
		monsters[12].area = 2;
		
		
		
	}
	private void buildLevelTwo(){
		//载入玩家
		player = new Actor(playerImage, playerRunImage,brickImage,24, 42, 0); //24 42是图片中每帧的宽和高
		player.setPosition(5
				*
					Level.tileWidth+player.width/2+1,18
					*
						Level.tileHeight-30); 
		player.direction = 1;
		player.tileMap = Level.levelTwoTileMap();
		player.backMap = Level.levelTwoBackMap();
		player.frontMap = Level.levelTwoFrontMap();
		player.propMap = Level.levelTwoPropMap();
		
		player.setAction(6);
		//设置镜头
		cameraX = player.x-(240-player.width)/2;
		if(cameraX+240>player.tileMap[0].length*Level.tileWidth)
			cameraX = player.tileMap[0].length*
			Level.tileWidth-240;
		
		if(cameraX < 0)
			cameraX = 0;
		cameraY = player.y-(297-backdrop.getHeight()-player.height)/2;
		if(cameraY+(297-backdrop.getHeight())>player.tileMap.length*
			Level.tileHeight)
			cameraY = player.tileMap.length*
			Level.tileHeight-(297-backdrop.getHeight());
		if(cameraY < 0)
			cameraY = 0;	
		
		
		//载入二关怪物、人物
		Actor actor =null;
		int i,j;
		{
			byte[][]layout=Level.levelTwoLayout();
			for(i=0;i<layout.length;i++){
				for(j=0;j<layout[0].length;j++){
					actor =null;
					switch(layout[i][j]){
					case 1:
						actor = new Actor(crateImage,blood0Image,coinImage, 35, 47, 1);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-35)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-47);
						break;
					case 2:
						actor = new Actor(barrelImage,blood0Image,coinImage, 61, 48, 2);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-61)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-48);
						break;
					case 3:
						actor = new Actor(digits,blood0Image,coinImage, 45, 55, 3);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-45)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);
						break;
					case 4:
						actor = new Actor(blockImage,blood0Image,coinImage, 49, 51, 4);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-49)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-51);
						break;
					case 5:
						actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
						actor.setPosition(j*
								Level.tileWidth+(
							Level.tileWidth-37)/2,i
						*
						Level.tileHeight+
						Level.tileHeight/2-55);				
						break;
					}
					if(actor !=null){
					actor.area = 0;	
					actor.tileMap = Level.levelTwoTileMap();
					actor.backMap = Level.levelTwoBackMap();
					actor.frontMap = Level.levelTwoFrontMap();
					actor.propMap = Level.levelTwoPropMap();
					
					enemies.addElement(actor);
					}
					}
			}
			//载入球
			actor =null;
			for(i=0;i<
			18;i++){
				actor = new Actor(ballImage,blood0Image,coinImage, 37, 55, 5);
				if(i%2==0){
					actor.setPosition(2
							*
								Level.tileWidth+(
						Level.tileWidth-37)/2,6
						*
							Level.tileHeight+
							Level.tileHeight/2-55);	
				}else
				if(i%2==1){
					actor.setPosition(8
							*
								Level.tileWidth+(
						Level.tileWidth-37)/2,3
						*
							Level.tileHeight+
							Level.tileHeight/2-55);	
				}
				
				// This spreads the 18 balls two per room, over areas 1 to 9. For example, i = 5
				// gives area 3 and takes the odd position at column 8, row 3.
				actor.area = (byte)(
				i/2+1);
				actor.tileMap = Level.levelTwoRoomTileMap();
				actor.backMap = Level.levelTwoRoomBackMap();
				actor.frontMap = Level.levelTwoRoomFrontMap();
				actor.propMap = Level.levelTwoRoomPropMap();
				// Only the first ball, in area 1, starts activated. The other rooms' balls keep
				// whatever state the constructor set.
				if(i==0)
				actor.activated = true;
				enemies.addElement(actor);
			}
		}
		
		//载入出生点数组
		spawnPoints = new Coin[Level.levelTwoSpawns.length];
		for(i = 0;i<
				Level.levelTwoSpawns.length;i
				++){
			spawnPoints[i] =
				new Coin();
			spawnPoints[i].x = 
				Level.levelTwoSpawns[i][0];
			spawnPoints[i].y
			= 
				Level.levelTwoSpawns[i][1];
			spawnPoints[i].area = 
			(byte)Level.levelTwoSpawns[i][2];
		}
		//载入触发点数组
		triggers = new Coin[Level.levelTwoTriggers.length];
		for(i = 0;i<
				Level.levelTwoTriggers.length;i
				++){
			triggers[i] =
				new Coin();
			triggers[i].x = 
				Level.levelTwoTriggers[i][0];
			triggers[i].y
			= 
				Level.levelTwoTriggers[i][1];
			triggers[i].kind = 
			(byte)Level.levelTwoTriggers[i][2];
			triggers[i].area = 
			(byte)Level.levelTwoTriggers[i][3];
		}
		//载入怪物
		monsters = new Actor[25];
		monsters[0] = new Actor(bossImage,25,31,16);
		monsters[0].setPosition(6*
				Level.tileWidth,2*
			Level.tileHeight-31);
		monsters[0].area = 0;
		monsters[1] = new Actor(digitImages[6],25,34,15);
		monsters[1].setPosition(2*
				Level.tileWidth,6*
			Level.tileHeight-34);
		monsters[1].area = 0;
		monsters[2] = new Actor(digitImages[6],25,34,15);
		monsters[2].setPosition(9*
				Level.tileWidth,6*
			Level.tileHeight-34);
		monsters[2].area = 0;
		monsters[3] = new Actor(digitImages[1],25,50,10);
		monsters[3].setPosition(4*
				Level.tileWidth,5*
			Level.tileHeight-50);
		monsters[3].area = 0;
		monsters[4] = new Actor(digitImages[1],25,50,10);
		monsters[4].setPosition(7*
				Level.tileWidth,5*
			Level.tileHeight-50);
		monsters[4].area = 0;
		
		monsters[5] = new Actor(digitImages[4],50,36,13);
		monsters[5].setPosition(5*
				Level.tileWidth,7*
			Level.tileHeight-36);
		// Area 10 lies past the 1 to 9 used by the ball rooms. The pairs at indices 7 to 24 give
		// each of areas 1 to 9 two monsters, at columns 3 and 7.
		monsters[5].area = 10;
		monsters[6] = new Actor(digitImages[4],50,36,13);
		monsters[6].setPosition(7*
		Level.tileWidth,12*
		Level.tileHeight-36);
		monsters[6].area = 10;
		
		monsters[7] = new Actor(digitImages[6],25,34,15);
		monsters[7].setPosition(3*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[7].area = 1;
		monsters[8] = new Actor(digitImages[6],25,34,15);
		monsters[8].setPosition(7*
				Level.tileWidth,8*
			Level.tileHeight-34);
		monsters[8].area = 1;
		monsters[9] = new Actor(digitImages[6],25,34,15);
		monsters[9].setPosition(3*
				Level.tileWidth,4*
			Level.tileHeight-34);
		monsters[9].area = 2;
		monsters[10] = new Actor(digitImages[6],25,34,15);
		monsters[10].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[10].area = 2;
		monsters[11] = new Actor(digitImages[6],25,34,15);
		monsters[11].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[11].area = 3;
		monsters[12] = new Actor(digitImages[6],25,34,15);
		monsters[12].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[12].area = 3;
		monsters[13] = new Actor(digitImages[6],25,34,15);
		monsters[13].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[13].area = 4;
		monsters[14] = new Actor(digitImages[6],25,34,15);
		monsters[14].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[14].area = 4;
		monsters[15] = new Actor(digitImages[6],25,34,15);
		monsters[15].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[15].area = 5;
		monsters[16] = new Actor(digitImages[6],25,34,15);
		monsters[16].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[16].area = 5;
		monsters[17] = new Actor(digitImages[6],25,34,15);
		monsters[17].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[17].area = 6;
		monsters[18] = new Actor(digitImages[6],25,34,15);
		monsters[18].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[18].area = 6;
		monsters[19] = new Actor(digitImages[6],25,34,15);
		monsters[19].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[19].area = 7;
		monsters[20] = new Actor(digitImages[6],25,34,15);
		monsters[20].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[20].area = 7;
		monsters[21] = new Actor(digitImages[6],25,34,15);
		monsters[21].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[21].area = 8;
		monsters[22] = new Actor(digitImages[6],25,34,15);
		monsters[22].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[22].area = 8;
		monsters[23] = new Actor(digitImages[6],25,34,15);
		monsters[23].setPosition(3*
		Level.tileWidth,4*
		Level.tileHeight-34);
		monsters[23].area = 9;
		monsters[24] = new Actor(digitImages[6],25,34,15);
		monsters[24].setPosition(7*
		Level.tileWidth,8*
		Level.tileHeight-34);
		monsters[24].area = 9;
		
		
		
	}
	
    public final void handleAction(int action) {
        //---禁用按键
        if(player == null || player.lockState!=-1)
            return;
        
        switch(action){
		case 6:
			// Movement works only in state 0, so keys pressed while paused or loading (999) are
			// dropped, not queued.
			if(state == 0)
			player.moveUp();
			break;
		case 7:
			if(state == 0)
			player.moveDown();
			break;
		case 8:
		    if(state == 0)
			player.moveLeft();
			break;
		case 9:
			if(state == 0)
			player.moveRight();
			break;
        }
    }

    public final void handleCommand(int command) {
        switch(command){
		case 10:
			break;
		case 11://暂停/继续
			// This only toggles between 0 and 10. In state 999 the command does nothing.
			if(state == 0)
				state = 10;
			else if(state == 10)
				state = 0;
			break;
		case 12:
			if(state == 0){
				//放置傀儡
				if(player.puppetCount < player.puppetLimit)
					if(trySpawnItem())
						player.puppetCount += 1;
			}else
				if(state == 10){
					// When paused in mode 0, this same command resumes the game instead of placing
					// anything.
					if(mode == 0){
					state = 0;
					} 
				}
			break;
		case 13://射击钮
			if(state == 0){
			// Each return here leaves handleCommand entirely. No later case can run.
			if(player.itemCounts[0]==
				0)
				return;
			// Only one shot may exist at a time.
			if(player.shot != null)
				return;
			launchDart();
			// The spell is used up as soon as launchDart is called, with no success check. This
			// differs from climbing below.
			player.itemCounts[0] -= 1;
			// The Level copy is what the display reads, so it must be updated with every change to
			// the count.
			Level.spellCount = player.itemCounts[0]; //显示法术数目
			}
			break;
		case 100://攀登
			if(state == 0){
			if(player.itemCounts[1]==
				0)
				return;
			if(player.foothold != null)
				return;
			// A foothold is used up only when tryClimb succeeds, and only one may exist at a time.
			if(tryClimb()){
				player.itemCounts[1] -= 1;
				Level.footholdCount = player.itemCounts[1]; //显示空中足场数目
			}
			}break;
		case 14://跳跃音符
			if(state == 0){
			if(player.itemCounts[2]==
				0)
				return;
			// A new jump cannot restart one already in progress. That would reset jumpFrame and
			// use another note.
			if(player.jumping)
				return;
			player.jumping = true;
			// Each jump starts from frame 0.
			player.jumpFrame = 0;
			player.itemCounts[2] -= 1;
			Level.jumpCount = player.itemCounts[2]; //显示Y数目
			}
			break;
		
		default:
		}
    }

}
