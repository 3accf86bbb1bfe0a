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

    public int selectedIndex         = -1; //主菜单文字选中
    public int hoverIndex            = -1; //主菜单文字悬浮序号，-1表示无
    public int activeBuffer          = 0;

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
        updateLevel();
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

}
