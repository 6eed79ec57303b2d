// Stand-in for Minecraft's TextFieldWidget: its render prints its place, width and text.
package net.minecraft;

/**
 * Unlike Minecraft's text field, this stub ignores height, message, maximum length and visibility;
 * key presses only report focus.
 */
public class class_342 {
    private final int x, y, width;
    private String text = "";
    private boolean focused;

    public class_342(Object font, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void method_1880(int maxLength) {}
    public void method_1858(boolean drawsBackground) {}
    public void method_1862(boolean visible) {}
    public void method_25365(boolean focused) { this.focused = focused; }
    public String method_1882() { return text; }
    public void method_1852(String text) { this.text = text; }
    public int method_46426() { return x; }
    public int method_46427() { return y; }

    public boolean method_25400(char chr, int modifiers) {
        if (focused) text += chr;
        return focused;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return focused; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("box at " + x + "," + y + " width " + width + ": " + text);
    }
}
