/*
 * Adds a one-line chat box to class_437 screens that are also class_465, placed from
 * VelvaRix.config at init and drawn after the screen renders. Tab focuses the box; while it is
 * focused every key press goes to the box, Escape clears and unfocuses it, and Enter sends the
 * trimmed text as a command or chat message. Typed characters are taken by swapping the window's
 * GLFW char callback in init and restoring the saved one in removed, so velvarix$prevCharCallback
 * is state shared by those two hooks and the installed lambda.
 */
package com.velvarix.mixin;

import com.velvarix.VelvaRix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7472;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharCallbackI;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_437.class)
public abstract class HandledScreenMixin {

    /**
     * Stays null on screens that are not class_465, and render and keyPressed return early while
     * it is null.
     */
    @Unique private class_342 velvarix$chatBox = null;
    @Unique private boolean velvarix$focused = false;
    @Unique private GLFWCharCallbackI velvarix$prevCharCallback = null;

    @Unique
    private boolean velvarix$isHandled() {
        // The mixin targets every class_437, so each hook checks this first; the cast through
        // Object lets instanceof test the screen's real type.
        return (Object) this instanceof class_465;
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void velvarix$onInit(CallbackInfo ci) {
        if (!velvarix$isHandled()) return;

        class_437 self = (class_437)(Object)this;
        class_310 client = class_310.method_1551();
        VelvaRix.ChatConfig cfg = VelvaRix.config;

        // With field_22790 of 240 and offsetY 2, y is 240 - 12 - 2 = 226, so the 12-high box ends
        // 2 short of 240.
        velvarix$chatBox = new class_342(client.field_1772,
                cfg.offsetX,
                self.field_22790 - 12 - cfg.offsetY,
                cfg.width, 12, class_2561.method_43470(""));

        velvarix$chatBox.method_1880(256);
        velvarix$chatBox.method_1858(true); // draw background
        velvarix$chatBox.method_1862(true);
        velvarix$chatBox.method_25365(false);
        velvarix$focused = false;

        long window = client.method_22683().method_4490();
        // Typed characters go to the chat box while it is focused, otherwise to the original callback
        GLFWCharCallbackI previous = GLFW.glfwSetCharCallback(window, (win, codepoint) -> {
            // The lambda reads the fields on each character, so focus changes made in keyPressed
            // apply without registering the callback again.
            if (velvarix$focused && velvarix$chatBox != null) {
                velvarix$chatBox.method_25400((char) codepoint, 0);
            } else if (velvarix$prevCharCallback != null) {
                velvarix$prevCharCallback.invoke(win, codepoint);
            }
        });
        // A repeated init (e.g. on resize) must keep the original callback, not our own
        if (velvarix$prevCharCallback == null) {
            velvarix$prevCharCallback = previous;
        }
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void velvarix$onRemoved(CallbackInfo ci) {
        if (!velvarix$isHandled()) return;
        class_310 client = class_310.method_1551();
        if (client.method_22683() != null) {
            // The null check skips the restore when method_22683 returns null, and clearing the
            // field afterwards lets the next init capture the current callback again.
            GLFW.glfwSetCharCallback(client.method_22683().method_4490(), velvarix$prevCharCallback);
        }
        velvarix$prevCharCallback = null;
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void velvarix$onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!velvarix$isHandled() || velvarix$chatBox == null) return;

        velvarix$chatBox.method_25394(context, mouseX, mouseY, delta);

        // Placeholder when not focused and empty
        if (!velvarix$focused && velvarix$chatBox.method_1882().isEmpty()) {
            class_310 client = class_310.method_1551();
            context.method_27535(
                    client.field_1772,
                    class_2561.method_43470("Tab: chat"),
                    velvarix$chatBox.method_46426() + 2,
                    velvarix$chatBox.method_46427() + 2,
                    0x888888
            );
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void velvarix$onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        if (!velvarix$isHandled() || velvarix$chatBox == null) return;

        // Tab only focuses; once focused, Tab falls through and is handed to the box like other
        // keys.
        if (keyCode == GLFW.GLFW_KEY_TAB && !velvarix$focused) {
            velvarix$focused = true;
            velvarix$chatBox.method_25365(true);
            // Setting a return value cancels the screen's own keyPressed, so it never sees this
            // key.
            cir.setReturnValue(true);
            return;
        }

        // While unfocused, every key except Tab reaches the screen unchanged.
        if (!velvarix$focused) return;

        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            velvarix$focused = false;
            velvarix$chatBox.method_25365(false);
            velvarix$chatBox.method_1852("");
            cir.setReturnValue(true);
            return;
        }

        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            // Whitespace-only input sends nothing but still clears and unfocuses the box.
            String text = velvarix$chatBox.method_1882().trim();
            if (!text.isEmpty()) {
                velvarix$sendMessage(text);
            }
            velvarix$chatBox.method_1852("");
            velvarix$focused = false;
            velvarix$chatBox.method_25365(false);
            cir.setReturnValue(true);
            return;
        }

        // The press is cancelled whatever method_25404 returns, so the screen gets no keys at all
        // while the box is focused.
        velvarix$chatBox.method_25404(keyCode, scanCode, modifiers);
        cir.setReturnValue(true);
    }

    @Unique
    private void velvarix$sendMessage(String text) {
        class_310 client = class_310.method_1551();
        // When field_1724 or method_1562 is null the text is dropped, though the caller has
        // already cleared the box.
        if (client.field_1724 != null && client.method_1562() != null) {
            if (text.startsWith("/")) {
                // The leading slash is stripped, so "/spawn" goes out as class_7472 with "spawn",
                // while other text goes through method_45729.
                client.method_1562().method_52787(new class_7472(text.substring(1)));
            } else {
                client.method_1562().method_45729(text);
            }
        }
    }
}
