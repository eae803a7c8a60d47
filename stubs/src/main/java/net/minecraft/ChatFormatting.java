// Stand-in for Minecraft's ChatFormatting: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED, BLUE, GRAY, DARK_PURPLE, GOLD, AQUA, DARK_AQUA, YELLOW
}
