// The example: boots the stand-in game with the mod (a dedicated server, or a client with --client), gives a
// player the items named on the command line (registry ids; a default few when none are named), closes a
// container, and prints each item's shown name with the tooltip lines ItemTooltipEvent gives back.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class PlayRound {
    public static void main(String[] args) {
        List<String> ids = new ArrayList<>(List.of(args));
        // remove() takes out only the first "--client" and reports whether it was there, so the
        // flag may sit anywhere among the ids.
        boolean client = ids.remove("--client");
        // The defaults apply only when no ids are left once the flag is removed, so "--client"
        // alone still gets them.
        if (ids.isEmpty()) ids = List.of("minecraft:diamond_sword", "minecraft:iron_pickaxe", "minecraft:iron_chestplate", "minecraft:bow", "minecraft:iron_ingot");
        // Loading comes first. The registry lookups and event posts below run after it.
        FMLLoader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);

        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        level.m_7967_(player);
        for (String id : ids) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            // An unknown id ends the run with that id's name. No empty stack is added.
            if (item == null) throw new IllegalArgumentException("No item " + id);
            player.m_150109_().add(new ItemStack(item));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player));

        // Slots 0 to ids.size()-1 are read after the close event, so the names and lines show the
        // stacks as the close left them.
        for (int i = 0; i < ids.size(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            System.out.println(stack.getHoverName().getString());
            List<Component> lines = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, player, lines));
            lines.forEach(line -> System.out.println("    " + line.getString()));
        }
    }
}
