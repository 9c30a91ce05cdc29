// player() stands in for a player on a BungeeCord proxy.
package io.github.velvolor.message.bungee

import java.lang.reflect.Proxy
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.md_5.bungee.api.CommandSender
import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.chat.ComponentSerializer

/**
 * Every call on the returned sender treats its first argument as a BaseComponent array, serializes
 * it to JSON and passes that string to receive.
 */
fun player(receive: (String) -> Unit) = Proxy.newProxyInstance(
    CommandSender::class.java.classLoader, arrayOf(CommandSender::class.java)
) { _, _, args -> receive(ComponentSerializer.toString(*args[0] as Array<BaseComponent>)) } as CommandSender

fun main() {
    // Prints, one line per message, the JSON that each call delivers to this printing sender.
    with(player(::println)) {
        message { text("Hi ", NamedTextColor.GOLD); button("[Spawn]", "/spawn") }
        message("Hello", NamedTextColor.GREEN)
        message("Click to vote") { button("vote", "/vote") }
        message(Component.text("Join lobby", NamedTextColor.AQUA)) { button("lobby", "/lobby") }
    }
}
