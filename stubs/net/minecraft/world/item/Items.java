// Stand-in for Minecraft 1.20.1's Items: a small vanilla-like set (values are the stand-in's own).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * Attack damage in these swords and tools is one above the modifier Minecraft's item adds: its
     * wooden sword adds 3, its diamond sword 6 and its iron axe 8, here 4, 7 and 9.
     */
    public static final Item WOODEN_SWORD = register("wooden_sword", new SwordItem(4, new Item.Properties().durability(59)));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(6, new Item.Properties().durability(250)));
    /** DIAMOND_SWORD */
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(7, new Item.Properties().durability(1561)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new DiggerItem(4, new Item.Properties().durability(250)));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new DiggerItem(5, new Item.Properties().durability(1561)));
    public static final Item IRON_AXE = register("iron_axe", new DiggerItem(9, new Item.Properties().durability(250)));
    public static final Item IRON_SHOVEL = register("iron_shovel", new DiggerItem(4.5, new Item.Properties().durability(250)));
    public static final Item IRON_HOE = register("iron_hoe", new DiggerItem(1, new Item.Properties().durability(250)));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties().durability(165)));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().durability(240)));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties().durability(225)));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties().durability(195)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().durability(528)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    /**
     * A plain item here, where Minecraft's is a ShieldItem.
     */
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    /**
     * A plain item here, where Minecraft's is a SpawnEggItem.
     */
    public static final Item ZOMBIE_SPAWN_EGG = register("zombie_spawn_egg", new Item(new Item.Properties()));
    public static final Item DEBUG_STICK = register("debug_stick", new Item(new Item.Properties().stacksTo(1)));
    public static final Item STONE = register("stone", new BlockItem(Blocks.f_50069_, new Item.Properties()));
    public static final Item OAK_DOOR = register("oak_door", new BlockItem(Blocks.OAK_LOG, new Item.Properties()));

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }
}
