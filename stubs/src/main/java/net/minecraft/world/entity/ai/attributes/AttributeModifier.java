// Stand-in for Minecraft's AttributeModifier: an amount added to an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public final double amount;
    public final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.amount = amount;
        this.operation = operation;
    }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
