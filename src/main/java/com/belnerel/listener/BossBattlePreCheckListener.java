/*
 * Blocks a battle before it starts when a boss Pokémon takes part and a participating player
 * carries content the config bans. register subscribes at the highest priority to the pre-start
 * event. The handler checks the global toggle, then tests every actor's battle Pokémon with
 * BossUtils.isBoss, and only on a match passes on to checkAllPlayersForBannedContent. That method
 * resolves each actor's player UUIDs to battle players and runs the enabled species, held-item and
 * move checks in that order, cancelling on the first violation. Each check reads its config list
 * fresh and returns false when that list is empty.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

public class BossBattlePreCheckListener {
    
    /**
     * Each kind of check has its own translation key, used as the cancellation reason, so the
     * player sees which rule blocked the battle.
     */
    private static final class_5250 BANNED_POKEMON_TIP = class_2561.method_43471("boss.battle.banned.pokemon");
    private static final class_5250 BANNED_ITEM_TIP = class_2561.method_43471("boss.battle.banned.item");
    private static final class_5250 BANNED_MOVE_TIP = class_2561.method_43471("boss.battle.banned.move");
    
    public void register() {
        CobblemonEvents.BATTLE_STARTED_PRE.subscribe(Priority.HIGHEST, event -> {
            if (!ConfigManager.isBattleCheckEnabled()) {
                return Unit.INSTANCE;
            }
            
            // Copied into a list because the actors are walked twice: once by the boss stream and
            // again by the per-player loop.
            List<BattleActor> actors = new ArrayList<>();
            event.getBattle().getActors().forEach(actors::add);
            
            // Tests the Pokémon behind each battle entry through getOriginalPokemon. One match on
            // any actor's side triggers the scan for every player.
            boolean hasBoss = actors.stream()
                    .flatMap(actor -> actor.getPokemonList().stream())
                    .anyMatch(battlePokemon -> BossUtils.isBoss(battlePokemon.getOriginalPokemon()));
            
            if (hasBoss) {
                // Check all players (both PVE and PVP) - only if boss is involved
                checkAllPlayersForBannedContent(event, actors);
            }
            
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Check all players (both PVE and PVP) for banned content when boss is involved
     */
    private void checkAllPlayersForBannedContent(BattleStartedEvent.Pre event, List<BattleActor> actors) {
        for (BattleActor actor : actors) {
            for (UUID playerUuid : actor.getPlayerUUIDs()) {
                // Matches the UUID against the battle's player list using method_5667. No match
                // gives null, and that UUID is skipped below.
                class_3222 player = event.getBattle().getPlayers().stream()
                        .filter(p -> p.method_5667().equals(playerUuid))
                        .findFirst()
                        .orElse(null);
                
                if (player == null) continue;
                
                // Checks run per player in a fixed order (species, then held item, then move),
                // each behind its own config toggle. The first failure reports its reason even if
                // later checks would also fail.
                if (ConfigManager.isPokemonCheckEnabled() && hasBannedPokemon(player)) {
                    handleBattleCancel(event, player, BANNED_POKEMON_TIP);
                    // Returns at once, so only one reason is set and no later player is checked.
                    return;
                }
                
                if (ConfigManager.isItemCheckEnabled() && hasBannedHoldItem(player)) {
                    handleBattleCancel(event, player, BANNED_ITEM_TIP);
                    return;
                }
                
                if (ConfigManager.isMoveCheckEnabled() && hasBannedMove(player)) {
                    handleBattleCancel(event, player, BANNED_MOVE_TIP);
                    return;
                }
            }
        }
    }
    
    /**
     * Handle battle cancellation with the given message
     */
    private void handleBattleCancel(BattleStartedEvent.Pre event, class_3222 triggeringPlayer, class_5250 message) {
            // An event that is already cancelled keeps its existing reason unchanged.
            if (!event.isCanceled()) {
                event.cancel();
                event.setReason(message);
            }
    }
    
    private boolean hasBannedPokemon(class_3222 player) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        if (party == null) return false;
        
        List<String> bannedPokemonList = ConfigManager.getBannedPokemonList();
        if (bannedPokemonList.isEmpty()) return false;
        
        // Scans party slots 0 through 5 and skips slots where party.get returns null.
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = party.get(i);
            if (pokemon != null) {
                Species species = pokemon.getSpecies();
                class_2960 speciesId = species.getResourceIdentifier();
                // Matching uses exact, case-sensitive List.contains, so a config entry must equal
                // either the full identifier string or the name returned by getName.
                String speciesName = species.getName();
                
                // Check by resource location or species name
                if (bannedPokemonList.contains(speciesId.toString()) || 
                    bannedPokemonList.contains(speciesName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean hasBannedHoldItem(class_3222 player) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        if (party == null) return false;
        
        List<String> bannedItemsList = ConfigManager.getBannedItemsList();
        if (bannedItemsList.isEmpty()) return false;
        
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = party.get(i);
            if (pokemon != null) {
                class_1799 heldItem = pokemon.heldItem();
                // Skips a null stack, or one for which method_7960 is true, before the registry
                // lookup.
                if (heldItem != null && !heldItem.method_7960()) {
                    class_1792 item = heldItem.method_7909();
                    class_2960 itemId = class_7923.field_41178.method_10221(item);
                    
                    if (itemId != null) {
                        String itemIdStr = itemId.toString();
                        // The second comparison uses the text of method_7954, so a banned entry
                        // can be written as that text as well as the identifier. Both comparisons
                        // are exact.
                        String itemName = heldItem.method_7954().getString();
                        
                        // Check by resource location or display name
                        if (bannedItemsList.contains(itemIdStr) || 
                            bannedItemsList.contains(itemName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    private boolean hasBannedMove(class_3222 player) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        if (party == null) return false;
        
        List<String> bannedMovesList = ConfigManager.getBannedMovesList();
        if (bannedMovesList.isEmpty()) return false;
        
        for (int i = 0; i < 6; i++) {
            Pokemon pokemon = party.get(i);
            if (pokemon != null) {
                // Check all move slots for the Pokemon
                for (Move move : pokemon.getMoveSet()) {
                    // Null move slots and moves whose template is null are skipped, so only moves
                    // with a template are compared.
                    if (move != null) {
                        MoveTemplate moveTemplate = move.getTemplate();
                        if (moveTemplate == null) continue;
                        
                        // Both the name and the display string compare case-sensitively, so a
                        // config entry must match one of them exactly.
                        String moveShowdownId = moveTemplate.getName();
                        String moveDisplayName = moveTemplate.getDisplayName().getString();
                        
                        // Check by Showdown ID or display name
                        if (bannedMovesList.contains(moveShowdownId) || 
                            bannedMovesList.contains(moveDisplayName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
