// Stand-in for Minecraft's ClientPlayNetworkHandler: prints what it sends.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) { System.out.println("chat: " + message); }
    public void method_52787(Object packet) { System.out.println("packet: " + packet); }
}
