package com.example.examplemod;

import net.minecraft.world.item.Item;

/**
 * The pull and the charge live in MagneticHandler. The mitt only carries the durability that the
 * handler's charge wears down.
 */
public class MagneticMittItem extends Item {

    public MagneticMittItem(Properties pProperties) {
        // 300 is five minutes of holding at one m_41622_ per 20 ticks.
        super(pProperties.m_41503_(300));
    }
}
