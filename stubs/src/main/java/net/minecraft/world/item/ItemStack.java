// Stand-in for Minecraft's ItemStack: an item with its count, damage and tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
        this.count = item == null ? 0 : 1;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        // An empty stack gives null here, where Minecraft gives the air item.
        return isEmpty() ? null : item;
    }

    public boolean m_150930_(Item item) {
        return !isEmpty() && this.item == item;
    }

    public boolean m_41782_() {
        return !isEmpty() && tag != null && !tag.isEmpty();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int m_41776_() {
        return item == null ? 0 : item.maxDamage;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // No Unbreaking roll or creative-mode skip happens here, unlike Minecraft, so each call
        // adds the full amount.
        if (entity.m_9236_().f_46443_ || m_41776_() <= 0) return;
        m_41721_(damage + amount);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
            entity.m_9236_().log(ForgeRegistries.ITEMS.getKey(item) + " held by " + entity + " broke");
        }
    }

    @Override
    public String toString() {
        if (isEmpty()) return "empty";
        return ForgeRegistries.ITEMS.getKey(item) + " damage " + damage + "/" + m_41776_() + (tag == null ? "" : " tag " + tag);
    }
}
