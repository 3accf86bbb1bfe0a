/*
 * Loads two logo images once and paints either one over a white 240x297 fill. The caller chooses
 * which logo to show by calling drawFirstLogo or drawSecondLogo.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 启动画面类：负责加载和显示两个游戏Logo图片（第一个图片、第二个图片）
public final class SplashLogo {
    
    // 第一个Logo图片对象
    private Image firstLogo; 
    // 第二个Logo图片对象
    private Image secondLogo; 

    /**
     * The images are loaded here, before any draw call can use them.
     */
    public SplashLogo() {
        // 构造方法，创建启动画面对象时自动加载图片资源
        loadImages();
    }

        // 私有方法：加载游戏启动时需要显示的Logo图片
    private void loadImages() {
        // Any exception, checked or not, is caught here; if the first image fails, the second is
        // not loaded and both fields stay null.
        try {
            // 尝试从资源文件夹中加载"Logo_1.png"图片（第一个启动画面）
            firstLogo = Image.createImage("/Logo_1.png");
            // 尝试从资源文件夹中加载"Logo_2.png"图片（第二个启动画面）
            secondLogo = Image.createImage("/Logo_2.png");
        } catch (Exception e) {
            // 如果加载图片失败，输出错误信息供调试
            e.printStackTrace();
        }
    }

    // 对外方法：用于绘制第一个Logo画面
    public final void drawFirstLogo(Graphics g) {
        // 设置画笔颜色为白色（0xFFFFFF）
        g.setColor(0xFFFFFF);
        // 用白色填充整个屏幕区域（宽240，高297）
        g.fillRect(0, 0, 240, 297);
        // 将第一个Logo图片绘制到屏幕的(0, 97)位置
        g.drawImage(firstLogo, 0, 97, 0);
    }

    // 对外方法：用于绘制第二个Logo画面
    public final void drawSecondLogo(Graphics g) {
        // 设置画笔颜色为白色（0xFFFFFF）
        g.setColor(0xFFFFFF);
        // 用白色填充整个屏幕区域（宽240，高297）
        g.fillRect(0, 0, 240, 297);
        // 将第二个Logo图片绘制到屏幕的(64, 96)位置
        g.drawImage(secondLogo, 64, 96, 0);
    }

    // 对外方法：释放图片资源
    public final void releaseImages() {
        // 将第一个Logo图片的引用设为null，帮助垃圾回收
        firstLogo = null;
        // 将第二个Logo图片的引用设为null，帮助垃圾回收
        secondLogo = null;
    }
}
