import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is a scrollable text panel drawn over a frame image.
 */
public final class DialogScreen {

    private Image frame; // 对话框框体图片（用于显示消息框样式）
    private int viewHeight = 257; // 可视区域的高度
    private int scrollY = 0; // 当前滚动位置（负数表示向上滚动）
    private String[] lines; // 将文本分割成多行后的数组
    private int lineHeight; // 每行文本的高度（包含行间距）

    // 构造方法
    public DialogScreen() {
        // 计算每行文本的高度（包含2像素行距）
        lineHeight = GraphicsUtil.lineHeight + 2;
        // 加载对话框所需资源
        loadContent();
    }

    // 绘制对话框内容的方法
    public final void paint(Graphics g) {
        // 绘制对话框框架
        g.drawImage(frame, 0, 0, 0);
        // 绘制对话框中的文本内容
        GraphicsUtil.drawTextLines(g, lines, GraphicsUtil.defaultFont, 20, 20, lineHeight, viewHeight, scrollY, 0xFFFFFF);
    }

    // 滚动对话框内容的方法
    public final void scrollByKey(int keyCode) {
        // 处理向上滚动按键
        if (keyCode == 6) {
            // 增加滚动位置（向上滚动）
            scrollY += lineHeight;
            // 确保不会滚动过度（防止顶部空白）
            if (scrollY >= 0) {
                // Clamps at the top so the first line cannot move below y=20.
                scrollY = 0;
            }
        } // 处理向下滚动按键
        else if (keyCode == 7) {
            // 减少滚动位置（向下滚动）
            scrollY -= lineHeight;
            // 确保不会滚动过度（防止底部空白）
            if (scrollY < -lineHeight * lines.length + (viewHeight - lineHeight - 20)) {
                // 设置最大滚动限制
                scrollY = Math.min(0, -lineHeight * lines.length + (viewHeight - lineHeight - 20));
            }
        }
    }

    // 私有方法：加载对话框所需的资源
    private void loadContent() {
        // The text wraps an empty string, giving a single empty line, which fits the view, so
        // down keeps it at the top.
        try {
            // 尝试从资源文件加载框架图片
            frame = Image.createImage("/kuang.png");
        } catch (IOException ioe) {
            // 处理可能发生的IO异常
            System.out.println(ioe.getMessage() + " 异常");
        }
        // 将文本（当前为空字符串）分割成多行
        lines = GraphicsUtil.wrapText("", GraphicsUtil.defaultFont, 200);
    }

    // 释放资源的方法
    public final void releaseImage() {
        // Only the frame is released; lines is kept.
        frame = null;

    }

}
