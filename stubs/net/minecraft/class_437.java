// Stand-in for Minecraft's Screen, with the game's method names.
package net.minecraft;

public class class_437 {
    public int field_22790;
    public void method_25426() {}
    public void method_25432() {}
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
    /**
     * Always false; Minecraft's Screen closes on Escape and returns true.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
}
