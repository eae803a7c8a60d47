/*
 * Checks that the mod's sixteen items register and that their texts load. Each registry entry must
 * resolve to the same object through Forge's item registry. The tabs command must list all sixteen
 * in one fixed order in both the mod's tab and Tools & Utilities, and every name key and tooltip
 * path must have text.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.locale.Language;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class ModLoadingTest extends GameTestBase {
    /**
     * Kept in listing order; the tab lines are matched exactly, including the trailing newline.
     */
    private static final String ITEMS = "TNT Dupe, Echo Staff, Life Stealer, Cloud Walker, Life Sensor, Thorny Rose, Magnetic Mitt, "
            + "Stone Turner, Magic Wand, Time Weaver, Gravity Grabber, Pocket Wormhole, Fire Circle, Time Stop Watch, Gravity Well, Gravity Staff";

    @Test
    void registersTheSixteenItemsAndFillsTheModTabAndTheToolsTab() {
        assertEquals(16, ExampleMod.ITEMS.getEntries().size());
        for (RegistryObject<?> entry : ExampleMod.ITEMS.getEntries()) {
            assertSame(entry.get(), ForgeRegistries.ITEMS.getValue(entry.getId()));
        }
        run("tabs");
        assertTrue(printed().contains("tab TNT Tab (icon Gravity Well): " + ITEMS + "\n"), printed());
        assertTrue(printed().contains("tab Tools & Utilities (icon none): " + ITEMS + "\n"), printed());
        // Combat is listed but empty.
        assertTrue(printed().contains("tab Combat (icon none): \n"), printed());
    }

    @Test
    void everyItemNameAndEveryKeyTheCodeUsesHasText() {
        for (RegistryObject<?> entry : ExampleMod.ITEMS.getEntries()) {
            // Strips the namespace and its colon, e.g. ns:tnt_dupe gives tnt_dupe.
            String id = entry.getId().substring(ExampleMod.MODID.length() + 1);
            assertTrue(Language.has("item.idk21." + id), id);
            run("give " + id, "tooltip");
        }
        run("give time_stop_watch", "use");
        assertTrue(printed().contains("action bar: Time has stopped!"), printed());
        // Language.get returns the key itself when there is no text, so any missing text would
        // print a raw key here.
        assertFalse(printed().contains("idk21."), printed());
    }
}
