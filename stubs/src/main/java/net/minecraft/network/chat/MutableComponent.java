// Stand-in for Minecraft's MutableComponent: a text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private ChatFormatting style;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        // Replaces any earlier formatting, where Minecraft's withStyle merges it into the current
        // style.
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Language.get(text) : text;
    }
}
