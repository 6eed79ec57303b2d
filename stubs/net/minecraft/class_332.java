// Stand-in for Minecraft's DrawContext: prints the text it draws.
package net.minecraft;

public class class_332 {
    public void method_27535(Object font, class_2561 text, int x, int y, int color) {
        System.out.println("text " + text.string() + " at " + x + "," + y + " color " + Integer.toHexString(color));
    }
}
