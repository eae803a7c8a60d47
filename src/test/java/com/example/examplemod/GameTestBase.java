/*
 * JUnit builds a new test object for each test method, so each test gets its own Game and output
 * buffer. run passes command lines to the game in order. The lookups search the game's entity list
 * by id.
 */
package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Game;

/** A fresh stand-in world per test, driven by the game's commands; the mod is loaded once. */
abstract class GameTestBase {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Game game = new Game(new PrintStream(printed, true));
    final Player player = game.player;

    void run(String... lines) {
        for (String line : lines) {
            game.run(line);
        }
    }

    String printed() {
        return printed.toString();
    }

    Entity entity(int id) {
        return game.level.entities.stream().filter(e -> e.id == id).findFirst().orElse(null);
    }

    LivingEntity living(int id) {
        // Throws ClassCastException if the id belongs to something that is not living, such as a
        // dropped item.
        return (LivingEntity) entity(id);
    }

    ItemStack held() {
        return player.m_21205_();
    }

    boolean onCooldown(Item item) {
        return player.m_36335_().m_41519_(item);
    }
}
