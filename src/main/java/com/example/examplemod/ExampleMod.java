/*
 * Registers this mod's items and one creative tab through two DeferredRegisters keyed by MODID.
 * The constructor attaches both registers to the mod event bus and adds addCreative as a listener.
 * Each RegistryObject is only read through get() inside lambdas or event handlers, which run after
 * registration, so no item is created when the class loads. Every registered item is added both to
 * TNT_TAB and to the tab whose key is CreativeModeTabs.f_256869_. A new item therefore needs a
 * register call plus an entry in both lists.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The tab and tooltip translation keys use the same id as MODID.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {
    /**
     * Also used as the namespace for every register call below, so "echo_staff" becomes the id
     * idk21:echo_staff.
     */
    public static final String MODID = "idk21";

    /**
     * The suppliers passed to register run only when the register processes its registry event,
     * not when these static fields are set.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The key passed here must match the CreativeModeTab element type of this register.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * EchoStaffItem, GravityStaffItem and MagneticMittItem apply their own m_41503_ in their
     * constructors, so their entries pass plain Properties.
     */
    public static final RegistryObject<Item> TNT_DUPE = ITEMS.register("tnt_dupe",
            () -> new TNTDupeItem(new Item.Properties()));

    public static final RegistryObject<Item> ECHO_STAFF = ITEMS.register("echo_staff",
            () -> new EchoStaffItem(new Item.Properties()));

    /**
     * Unlike the classes named above, these entries set m_41503_ here, and its value varies per
     * item.
     */
    public static final RegistryObject<Item> LIFE_STEALER = ITEMS.register("life_stealer",
            () -> new LifeStealerItem(new Item.Properties().m_41503_(2) ));

    public static final RegistryObject<Item> CLOUD_WALKER = ITEMS.register("cloud_walker",
            () -> new CloudWalkerItem(new Item.Properties().m_41503_(5)));

    public static final RegistryObject<Item> LIFE_SENSOR = ITEMS.register("life_sensor",
            () -> new LifeSensorItem(new Item.Properties().m_41503_(1)));

    /**
     * Sets m_41487_ rather than m_41503_, unlike its neighbours.
     */
    public static final RegistryObject<Item> THORNY_ROSE = ITEMS.register("thorny_rose",
            () -> new ThornyRoseItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MAGNETIC_MITT = ITEMS.register("magnetic_mitt",
            () -> new MagneticMittItem(new Item.Properties()));

    public static final RegistryObject<Item> STONE_TURNER = ITEMS.register("stone_turner",
            () -> new StoneTurnerItem(new Item.Properties()));

    public static final RegistryObject<Item> MAGIC_WAND = ITEMS.register("magic_wand",
            () -> new MagicWandItem(new Item.Properties().m_41503_(150)));

    public static final RegistryObject<Item> TIME_WEAVER = ITEMS.register("time_weaver",
            () -> new TimeWeaverItem(new Item.Properties().m_41503_(26)));

    public static final RegistryObject<Item> GRAVITY_GRABBER = ITEMS.register("gravity_grabber",
            () -> new GravityGrabberItem(new Item.Properties().m_41503_(35)));

    public static final RegistryObject<Item> POCKET_WORMHOLE = ITEMS.register("pocket_wormhole",
            () -> new PocketWormholeItem(new Item.Properties().m_41503_(6)));

    public static final RegistryObject<Item> FIRE_CIRCLE = ITEMS.register("fire_circle",
            () -> new FireCircleItem(new Item.Properties().m_41503_(6)));

    public static final RegistryObject<Item> TIME_STOP_WATCH = ITEMS.register("time_stop_watch",
            () -> new TimeStopItem(new Item.Properties().m_41503_(3)));

    public static final RegistryObject<Item> GRAVITY_WELL = ITEMS.register("gravity_well",
            () -> new GravityWellItem(new Item.Properties().m_41503_(8)));

    public static final RegistryObject<Item> GRAVITY_STAFF = ITEMS.register("gravity_staff",
            () -> new GravityStaffItem(new Item.Properties()));

    /**
     * The icon and content lambdas call get() lazily, so they rely on ITEMS already having
     * registered GRAVITY_WELL and the rest.
     */
    public static final RegistryObject<CreativeModeTab> TNT_TAB = CREATIVE_MODE_TABS.register("tnt_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(GRAVITY_WELL.get()))
                    .m_257941_(Component.m_237115_("creativetab.idk21.tnt_tab"))
                    .m_257501_((parameters, output) -> {
                        // Items are added to the output in this order. It matches the order in
                        // addCreative, but the two lists are kept separately.
                        output.m_246326_(TNT_DUPE.get());
                        output.m_246326_(ECHO_STAFF.get());
                        output.m_246326_(LIFE_STEALER.get());
                        output.m_246326_(CLOUD_WALKER.get());
                        output.m_246326_(LIFE_SENSOR.get());
                        output.m_246326_(THORNY_ROSE.get());
                        output.m_246326_(MAGNETIC_MITT.get());
                        output.m_246326_(STONE_TURNER.get());
                        output.m_246326_(MAGIC_WAND.get());
                        output.m_246326_(TIME_WEAVER.get());
                        output.m_246326_(GRAVITY_GRABBER.get());
                        output.m_246326_(POCKET_WORMHOLE.get());
                        output.m_246326_(FIRE_CIRCLE.get());
                        output.m_246326_(TIME_STOP_WATCH.get());
                        output.m_246326_(GRAVITY_WELL.get());
                        output.m_246326_(GRAVITY_STAFF.get());
                    })
                    .m_257652_());

    /**
     * The context comes from the mod loader, and its mod event bus is the one both
     * DeferredRegisters must join.
     */
    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Must happen here, during construction, so the registers see their registry events.
        // Without it, every get() above would have nothing to resolve to.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);

        // The event type is taken from the parameter of addCreative, so no explicit class is
        // passed.
        modEventBus.addListener(this::addCreative);
    }

    /**
     * Called once for each tab being built. Only the tab with key f_256869_ gets the items; all
     * other tabs are left unchanged.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(TNT_DUPE.get());
            event.m_246326_(ECHO_STAFF.get());
            event.m_246326_(LIFE_STEALER.get());
            event.m_246326_(CLOUD_WALKER.get());
            event.m_246326_(LIFE_SENSOR.get());
            event.m_246326_(THORNY_ROSE.get());
            event.m_246326_(MAGNETIC_MITT.get());
            event.m_246326_(STONE_TURNER.get());
            event.m_246326_(MAGIC_WAND.get());
            event.m_246326_(TIME_WEAVER.get());
            event.m_246326_(GRAVITY_GRABBER.get());
            event.m_246326_(POCKET_WORMHOLE.get());
            event.m_246326_(FIRE_CIRCLE.get());
            event.m_246326_(TIME_STOP_WATCH.get());
            event.m_246326_(GRAVITY_WELL.get());
            event.m_246326_(GRAVITY_STAFF.get());
        }
    }
}
