// Stand-in for MinecraftClient and the game's start: plays each argument into a container screen, +KEY as a key.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft, which opens a real game window, this stub creates one on GLFW's null platform
 * and plays each argument into a container screen.
 */
public class class_310 {
    private static final class_310 instance = new class_310();
    public final Object field_1772 = new Object(), field_1724 = new Object();
    private final class_634 networkHandler = new class_634();
    private class_1041 window;

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_634 method_1562() { return networkHandler; }

    public static void main(String[] args) throws Exception {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(320, 240, "", 0, 0);
        instance.window = new class_1041(handle);
        GLFW.glfwSetCharCallback(handle, (window, codepoint) -> System.out.println("game got " + (char) codepoint));
        class_465 screen = new class_465();
        screen.field_22790 = 240;
        screen.method_25426();
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        for (String argument : args) {
            if (argument.startsWith("+")) {
                screen.method_25404(GLFW.class.getField("GLFW_KEY_" + argument.substring(1)).getInt(null), 0, 0);
            } else {
                var callback = GLFW.glfwSetCharCallback(handle, null);
                GLFW.glfwSetCharCallback(handle, callback);
                argument.chars().forEach(c -> callback.invoke(handle, c));
            }
            screen.method_25394(context, 0, 0, 0);
        }
        screen.method_25432();
    }
}
