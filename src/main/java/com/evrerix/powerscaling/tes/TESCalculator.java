/*
 * Scores an item stack with one integer power value and a category label. getItemPS picks the
 * category from the stack's maximum stack size and from substrings of its lowercased registry
 * path. It then adds a base, durability-derived and material term for that category, and finally
 * terms from the enchantment list and a socket value that apply to every category.
 * getMaterialBonus supplies the material term by scanning the static MATERIAL_BONUS table, which
 * is filled once in the static initializer and only read afterwards. Results come back as PSData
 * objects whose fields are all final.
 */
package com.evrerix.powerscaling.tes;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class TESCalculator {

    /**
     * Keys are lowercase fragments matched anywhere inside an item path, not whole words, so a key
     * can also fire inside a longer name: "platinum" contains "tin" as well (18 + 5 = 23), and
     * "ironwood" contains "iron" as well (14 + 10 = 24). Values are doubles so that fractional
     * bonuses add up before getMaterialBonus floors the total.
     */
    private static final Map<String, Double> MATERIAL_BONUS = new HashMap<>();
    static {
        MATERIAL_BONUS.put("abyssal", 42.0);
        MATERIAL_BONUS.put("adamantite", 18.0);
        MATERIAL_BONUS.put("alexandrite", 15.0);
        MATERIAL_BONUS.put("aluminium", 5.5);
        MATERIAL_BONUS.put("aluminum", 5.5);
        MATERIAL_BONUS.put("amalgam", 32.0);
        MATERIAL_BONUS.put("amazonite", 9.0);
        MATERIAL_BONUS.put("amber", 5.0);
        MATERIAL_BONUS.put("americium", 19.5);
        MATERIAL_BONUS.put("amethyst", 8.0);
        MATERIAL_BONUS.put("ancient", 40.0);
        MATERIAL_BONUS.put("angerite", 28.0);
        MATERIAL_BONUS.put("apocalypse", 45.0);
        MATERIAL_BONUS.put("aquamarine", 8.5);
        MATERIAL_BONUS.put("arcane", 20.0);
        MATERIAL_BONUS.put("astral", 28.0);
        MATERIAL_BONUS.put("aura", 26.0);
        MATERIAL_BONUS.put("azurite", 15.0);
        MATERIAL_BONUS.put("bismuth", 10.5);
        MATERIAL_BONUS.put("bixbite", 20.0);
        MATERIAL_BONUS.put("black", 12.0);
        MATERIAL_BONUS.put("blackstone", 4.0);
        MATERIAL_BONUS.put("blood", 20.0);
        MATERIAL_BONUS.put("bloodstone", 18.0);
        MATERIAL_BONUS.put("bone", 1.5);
        MATERIAL_BONUS.put("brass", 8.0);
        MATERIAL_BONUS.put("bronze", 8.0);
        MATERIAL_BONUS.put("cadmium", 11.0);
        MATERIAL_BONUS.put("calcium", 5.5);
        MATERIAL_BONUS.put("cataclysm", 40.0);
        MATERIAL_BONUS.put("catseye", 12.0);
        MATERIAL_BONUS.put("celestial", 30.0);
        MATERIAL_BONUS.put("chaos", 38.0);
        MATERIAL_BONUS.put("chrome", 10.5);
        MATERIAL_BONUS.put("chrysolite", 9.0);
        MATERIAL_BONUS.put("citrine", 8.0);
        MATERIAL_BONUS.put("cobalt", 18.0);
        MATERIAL_BONUS.put("copper", 5.0);
        MATERIAL_BONUS.put("cosmic", 38.0);
        MATERIAL_BONUS.put("crimson", 18.0);
        MATERIAL_BONUS.put("crystal", 14.0);
        MATERIAL_BONUS.put("cupronickel", 12.0);
        MATERIAL_BONUS.put("cultist", 5.5);
        MATERIAL_BONUS.put("cyan", 15.0);
        MATERIAL_BONUS.put("cyber", 30.0);
        MATERIAL_BONUS.put("dark", 20.0);
        MATERIAL_BONUS.put("demonic", 26.0);
        MATERIAL_BONUS.put("diamond", 15.0);
        MATERIAL_BONUS.put("divine", 35.0);
        MATERIAL_BONUS.put("doomsday", 50.0);
        MATERIAL_BONUS.put("dragon", 35.0);
        MATERIAL_BONUS.put("eclipse", 28.0);
        MATERIAL_BONUS.put("eclipse_diamond", 28.0);
        MATERIAL_BONUS.put("eldritch", 45.0);
        MATERIAL_BONUS.put("electrum", 8.0);
        MATERIAL_BONUS.put("emerald", 13.0);
        MATERIAL_BONUS.put("enchanted", 15.0);
        MATERIAL_BONUS.put("ender", 16.0);
        MATERIAL_BONUS.put("eder", 16.0);
        MATERIAL_BONUS.put("enderium", 22.0);
        MATERIAL_BONUS.put("entropy", 45.0);
        MATERIAL_BONUS.put("europium", 19.0);
        MATERIAL_BONUS.put("fire", 18.0);
        MATERIAL_BONUS.put("flint", 2.0);
        MATERIAL_BONUS.put("fluorite", 8.5);
        MATERIAL_BONUS.put("fusion", 24.0);
        MATERIAL_BONUS.put("galaxite", 30.0);
        MATERIAL_BONUS.put("garnet", 8.5);
        MATERIAL_BONUS.put("gel", 5.5);
        MATERIAL_BONUS.put("gem", 12.0);
        MATERIAL_BONUS.put("ghoul", 19.0);
        MATERIAL_BONUS.put("gold", 7.0);
        MATERIAL_BONUS.put("green", 17.0);
        MATERIAL_BONUS.put("hellfire", 28.0);
        MATERIAL_BONUS.put("holmium", 20.0);
        MATERIAL_BONUS.put("holy", 24.0);
        MATERIAL_BONUS.put("humoranium", 25.0);
        MATERIAL_BONUS.put("ikegamini", 45.0);
        MATERIAL_BONUS.put("ikegamium", 38.0);
        MATERIAL_BONUS.put("ikegamonium", 42.0);
        MATERIAL_BONUS.put("indium", 11.0);
        MATERIAL_BONUS.put("industrial", 16.0);
        MATERIAL_BONUS.put("infernal", 24.0);
        MATERIAL_BONUS.put("infused", 11.0);
        MATERIAL_BONUS.put("iolite", 9.0);
        MATERIAL_BONUS.put("iridium", 17.0);
        MATERIAL_BONUS.put("iron", 10.0);
        MATERIAL_BONUS.put("jade", 6.0);
        MATERIAL_BONUS.put("jasper", 6.0);
        MATERIAL_BONUS.put("kunzite", 9.0);
        MATERIAL_BONUS.put("lava", 16.0);
        MATERIAL_BONUS.put("lithium", 16.0);
        MATERIAL_BONUS.put("lead", 6.0);
        MATERIAL_BONUS.put("magic", 18.0);
        MATERIAL_BONUS.put("magical", 18.0);
        MATERIAL_BONUS.put("magma", 17.0);
        MATERIAL_BONUS.put("magnesium", 5.5);
        MATERIAL_BONUS.put("malachite", 9.5);
        MATERIAL_BONUS.put("manganese", 10.5);
        MATERIAL_BONUS.put("maradonyx", 28.0);
        MATERIAL_BONUS.put("maroon", 23.0);
        MATERIAL_BONUS.put("mechanical", 18.0);
        MATERIAL_BONUS.put("meteorite", 20.0);
        MATERIAL_BONUS.put("molybdenum", 12.0);
        MATERIAL_BONUS.put("moon", 20.0);
        MATERIAL_BONUS.put("moonstone", 16.0);
        MATERIAL_BONUS.put("mystic", 22.0);
        MATERIAL_BONUS.put("mythril", 20.0);
        MATERIAL_BONUS.put("neon", 25.0);
        MATERIAL_BONUS.put("neptunium", 17.0);
        MATERIAL_BONUS.put("nether", 18.0);
        MATERIAL_BONUS.put("netherfused", 24.0);
        MATERIAL_BONUS.put("nickel", 6.5);
        MATERIAL_BONUS.put("niobium", 12.0);
        MATERIAL_BONUS.put("nuclear", 30.0);
        MATERIAL_BONUS.put("obsidian", 15.2);
        MATERIAL_BONUS.put("onyx", 7.0);
        MATERIAL_BONUS.put("opal", 9.0);
        MATERIAL_BONUS.put("orange", 22.0);
        MATERIAL_BONUS.put("organic", 6.0);
        MATERIAL_BONUS.put("orichalcum", 25.0);
        MATERIAL_BONUS.put("osmium", 17.0);
        MATERIAL_BONUS.put("painite", 18.0);
        MATERIAL_BONUS.put("palladium", 18.0);
        MATERIAL_BONUS.put("pearl", 11.0);
        MATERIAL_BONUS.put("peridot", 9.0);
        MATERIAL_BONUS.put("pink", 22.0);
        MATERIAL_BONUS.put("platinum", 18.0);
        MATERIAL_BONUS.put("plutonium", 24.0);
        MATERIAL_BONUS.put("purple", 17.0);
        MATERIAL_BONUS.put("pyrite", 9.5);
        MATERIAL_BONUS.put("quicksilver", 5.0);
        MATERIAL_BONUS.put("quartz", 10.0);
        MATERIAL_BONUS.put("radium", 15.0);
        MATERIAL_BONUS.put("rare", 15.0);
        MATERIAL_BONUS.put("reactor", 25.0);
        MATERIAL_BONUS.put("red", 22.0);
        MATERIAL_BONUS.put("rhodium", 12.5);
        MATERIAL_BONUS.put("rose", 16.0);
        MATERIAL_BONUS.put("ruby", 12.0);
        MATERIAL_BONUS.put("runic", 20.0);
        MATERIAL_BONUS.put("ruthenium", 12.5);
        MATERIAL_BONUS.put("rutile", 18.0);
        MATERIAL_BONUS.put("sapphire", 13.0);
        MATERIAL_BONUS.put("scale", 38.0);
        MATERIAL_BONUS.put("scandium", 11.0);
        MATERIAL_BONUS.put("seaborgium", 24.0);
        MATERIAL_BONUS.put("shadow", 20.0);
        MATERIAL_BONUS.put("silicon", 5.5);
        MATERIAL_BONUS.put("silver", 7.0);
        MATERIAL_BONUS.put("simoganium", 50.0);
        MATERIAL_BONUS.put("simonium", 35.0);
        MATERIAL_BONUS.put("slime", 5.0);
        MATERIAL_BONUS.put("slimeball", 5.0);
        MATERIAL_BONUS.put("smoky", 10.0);
        MATERIAL_BONUS.put("snowflake", 17.0);
        MATERIAL_BONUS.put("solar", 24.0);
        MATERIAL_BONUS.put("soul", 18.0);
        MATERIAL_BONUS.put("spinel", 9.0);
        MATERIAL_BONUS.put("star", 18.0);
        MATERIAL_BONUS.put("steel", 9.0);
        MATERIAL_BONUS.put("stellar", 32.0);
        MATERIAL_BONUS.put("sunstone", 17.0);
        MATERIAL_BONUS.put("tantalum", 13.0);
        MATERIAL_BONUS.put("tanzanite", 15.0);
        MATERIAL_BONUS.put("tech", 18.0);
        MATERIAL_BONUS.put("technetium", 18.5);
        MATERIAL_BONUS.put("techno", 20.0);
        MATERIAL_BONUS.put("thorium", 13.0);
        MATERIAL_BONUS.put("tidal", 13.0);
        MATERIAL_BONUS.put("tin", 5.0);
        MATERIAL_BONUS.put("titanium", 15.0);
        MATERIAL_BONUS.put("topaz", 7.5);
        MATERIAL_BONUS.put("tourmaline", 9.0);
        MATERIAL_BONUS.put("toxic", 8.0);
        MATERIAL_BONUS.put("tungsten", 16.0);
        MATERIAL_BONUS.put("umbranova", 40.0);
        MATERIAL_BONUS.put("unoptanium", 32.0);
        MATERIAL_BONUS.put("uranium", 14.0);
        MATERIAL_BONUS.put("vanadium", 11.0);
        MATERIAL_BONUS.put("venom", 10.0);
        MATERIAL_BONUS.put("vesuvianite", 16.0);
        MATERIAL_BONUS.put("void", 40.0);
        MATERIAL_BONUS.put("warden", 35.0);
        MATERIAL_BONUS.put("white", 4.5);
        MATERIAL_BONUS.put("wither", 28.0);
        MATERIAL_BONUS.put("withered", 10.0);
        MATERIAL_BONUS.put("wyrm", 30.0);
        MATERIAL_BONUS.put("xernium", 40.0);
        MATERIAL_BONUS.put("yellow", 14.0);
        MATERIAL_BONUS.put("yttrium", 19.5);
        MATERIAL_BONUS.put("yurium", 24.0);
        MATERIAL_BONUS.put("zinc", 5.0);
        MATERIAL_BONUS.put("zamak", 11.5);
        MATERIAL_BONUS.put("zirconium", 11.5);
        MATERIAL_BONUS.put("manasteel", 16.0);
        MATERIAL_BONUS.put("terrasteel", 26.0);
        MATERIAL_BONUS.put("elementium", 22.0);
        MATERIAL_BONUS.put("fiery", 24.0);
        MATERIAL_BONUS.put("knightmetal", 19.0);
        MATERIAL_BONUS.put("steeleaf", 14.0);
        MATERIAL_BONUS.put("ironwood", 14.0);
        MATERIAL_BONUS.put("carmot", 18.0);
        MATERIAL_BONUS.put("hepatizon", 20.0);
        MATERIAL_BONUS.put("manyullyn", 27.0);
        MATERIAL_BONUS.put("queenslime", 23.0);
        MATERIAL_BONUS.put("slimesteel", 17.0);
        MATERIAL_BONUS.put("pigiron", 15.0);
        MATERIAL_BONUS.put("alfsteel", 30.0);
    }

    /**
     * Result of getItemPS: id is the full registry key as a string, category is one of the labels
     * chosen there, and ps is the score, which getItemPS never lets fall below 1.
     */
    public static class PSData {
        public final String id;
        public final String category;
        public final int ps;

        public PSData(String id, String category, int ps) {
            this.id = id;
            this.category = category;
            this.ps = ps;
        }
    }

    /**
     * Returns null when stack.m_41619_() is true; otherwise the first matching branch in the
     * if/else chain decides the category, so the order of branches matters. Worked example for a
     * non-stackable "diamond_sword" with one modifier of 6.0, m_41763_() true, m_41776_() of 1561
     * and no enchantments: 1 + 18 + 3 + 15 = 37.
     */
    public static PSData getItemPS(ItemStack stack) {
        if (stack.m_41619_()) return null;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Lowercasing lets the substring tests below and the lowercase MATERIAL_BONUS keys match
        // whatever the case of the registry path.
        String path = id.m_135815_().toLowerCase();
        Item item = stack.m_41720_();

        // Defaults for anything no branch claims: category "misc" with score 1, to which only the
        // enchantment and socket terms can add.
        int ps = 1;
        String category = "misc";

        int maxStack = stack.m_41741_();

        // Checked first, so any item stacking to 64 or more is a material with base 1 even if its
        // path contains "sword" or "pickaxe"; materials get no durability or material-table term.
        if (maxStack >= 64) {
            category = "material";
            ps = 1;
        } else if (path.contains("sword") || path.contains("katana") || path.contains("blade") || path.contains("dagger") || path.contains("scythe") || path.contains("halberd")) {
            // Reached only by items stacking below 64 whose path holds one of the six weapon
            // words.
            category = "weapon";
            ps = 1;

            // Base damage (amplified)
            Multimap<Attribute, AttributeModifier> modifiers = item.getAttributeModifiers(EquipmentSlot.MAINHAND, stack);
            if (modifiers.containsKey(Attributes.f_22281_)) {
                for (AttributeModifier mod : modifiers.get(Attributes.f_22281_)) {
                    // Every main-hand modifier under Attributes.f_22281_ contributes its
                    // m_22218_() value times three, truncated toward zero per modifier: 6.0 adds
                    // 18, 2.5 adds 7 and -1.5 adds -4.
                    ps += (int) (mod.m_22218_() * 3);
                }
            }

            // Durability bonus
            if (stack.m_41763_()) {
                // Integer division, so weapons gain one point per full 500 of m_41776_(): 1561
                // adds 3, and anything under 500 adds 0.
                ps += stack.m_41776_() / 500;
            }

            // Material bonus
            ps += getMaterialBonus(path);

        } else if (path.contains("pickaxe") || path.contains("axe") || path.contains("shovel") || path.contains("hoe")) {
            category = "tool";
            ps = 1;

            if (stack.m_41763_()) {
                // Tools use a much smaller divisor of 60, so 1561 adds 26 here against 3 for a
                // weapon.
                ps += stack.m_41776_() / 60;
            }

            // The material term is added for tools, weapons, armor, ranged and shields, but never
            // for accessories, materials or misc.
            ps += getMaterialBonus(path);

            // "pickaxe" must be tested before "axe" because every pickaxe path also contains
            // "axe"; a path matching none of the first three reached this branch through "hoe" and
            // falls to the final else, which adds 1.
            if (path.contains("pickaxe")) ps += 4;
            else if (path.contains("axe")) ps += 3;
            else if (path.contains("shovel")) ps += 2;
            else ps += 1;

        } else if (path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots")) {
            category = "armor";
            ps = 1;

            if (stack.m_41763_()) {
                // Divisor 75 for armor: a value of 528 adds 7.
                ps += stack.m_41776_() / 75;
            }

            ps += getMaterialBonus(path);

            // Slot bonus is 2 for helmet and boots, 4 for leggings and 6 for chestplate; when a
            // path holds several of these words, the first test that matches wins.
            if (path.contains("helmet")) ps += 2;
            else if (path.contains("boots")) ps += 2;
            else if (path.contains("leggings")) ps += 4;
            else if (path.contains("chestplate")) ps += 6;

        } else if (path.contains("bow") || path.contains("crossbow")) {
            category = "ranged";
            // Ranged starts at 5 and uses divisor 250, so a durability value of 384 adds 1.
            ps = 5;

            if (stack.m_41763_()) {
                ps += stack.m_41776_() / 250;
            }

            ps += getMaterialBonus(path);

        } else if (path.contains("shield")) {
            category = "shield";
            // Same durability divisor and material term as the ranged branch, but with a base of
            // 4.
            ps = 4;

            if (stack.m_41763_()) {
                ps += stack.m_41776_() / 250;
            }

            ps += getMaterialBonus(path);

        } else if (path.contains("ring") || path.contains("necklace") || path.contains("amulet") || path.contains("curio") || path.contains("relic") || path.contains("talisman")) {
            category = "accessory";
            // Accessories take a flat 12 with no durability or material term; only the enchantment
            // and socket terms below can change it.
            ps = 12;
        }

        // Enchantments bonus
        ListTag enchants = stack.m_41785_();
        // Applies to every category, including material and misc: each entry in the m_41785_()
        // list adds 3, so three entries add 9.
        if (!enchants.isEmpty()) {
            ps += enchants.size() * 3;
        }

        // Socket bonus
        if (stack.m_41782_() && stack.m_41783_().m_128441_("TES_SocketBonus")) {
            // Read only when m_41782_() is true and the m_128441_ test finds TES_SocketBonus, so
            // m_41783_() is not queried otherwise; the cast truncates toward zero, so 4.9 adds 4,
            // and a negative value lowers the score.
            ps += (int) stack.m_41783_().m_128459_("TES_SocketBonus");
        }

        // Clamps the score to at least 1, which matters when negative modifiers or a negative
        // socket value pull it down; the stored id is the full registry key string, not the
        // lowercased path used for matching.
        return new PSData(id.toString(), category, Math.max(ps, 1));
    }

    /**
     * Sums the bonus of every key found anywhere in the id as a substring, so overlapping keys
     * stack. For example, "netherite_sword" contains "nether" (18.0) but not "iron", so it gets
     * 18. "eclipse_diamond_sword" matches "eclipse" 28, "diamond" 15 and "eclipse_diamond" 28,
     * giving 71. An id matching nothing gets 0.
     */
    public static int getMaterialBonus(String id) {
        double bonus = 0.0;
        // Every call walks the whole table, so adding a short key can raise the bonus of many
        // existing ids at once.
        for (Map.Entry<String, Double> entry : MATERIAL_BONUS.entrySet()) {
            if (id.contains(entry.getKey())) {
                bonus += entry.getValue();
            }
        }
        // Summed as a double and floored once at the end, so fractions from several keys combine:
        // two matched keys of 5.5 each give 11, where flooring each would give 10, and "obsidian"
        // alone gives 15 from 15.2.
        return (int) Math.floor(bonus);
    }
}
