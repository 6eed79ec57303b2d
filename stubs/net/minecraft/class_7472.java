// Stand-in for Minecraft's command packet.
package net.minecraft;

public record class_7472(String command) {}
