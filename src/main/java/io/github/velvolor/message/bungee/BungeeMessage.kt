package io.github.velvolor.message.bungee

import io.github.velvolor.message.ClickableMessage
import io.github.velvolor.message.ClickableText
import io.github.velvolor.message.message
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextColor
import net.kyori.adventure.text.serializer.bungeecord.BungeeComponentSerializer
import net.md_5.bungee.api.CommandSender

/**
 * Builds and sends a [message]. [block] sets up the components of the message.
 *
 * The message can be complicated using the methods of [ClickableMessage].
 *
 * @receiver The command sender to send the message to
 * @param block To set up the message's components, [ClickableMessage]
 */
fun CommandSender.message(block: ClickableMessage.() -> Unit) {
    // The message is fully built before anything is sent, so the receiver gets it as one chat
    // message.
    val text = io.github.velvolor.message.message(block)
    // BungeeComponentSerializer turns the Adventure component into a BungeeCord BaseComponent
    // array, and the spread passes it as the vararg that sendMessage expects.
    sendMessage(*BungeeComponentSerializer.get().serialize(text))
}

/**
 * Sends a [message] to the command sender. Also sets a [color].
 *
 * @receiver The command sender to send the message to
 * @param text The [String] to send
 * @param color The [TextColor] to send the message in
 */
fun CommandSender.message(text: String, color: TextColor? = null) {
    // Without a color the one-argument message builder is used, so no color is set on the text.
    if (color == null) {
        val chatMessage = io.github.velvolor.message.message(text)
        sendMessage(*BungeeComponentSerializer.get().serialize(chatMessage))
    } else {
        val chatMessage = io.github.velvolor.message.message(text, color)
        sendMessage(*BungeeComponentSerializer.get().serialize(chatMessage))
    }
}

/**
 * Sends a [message] to the command sender.
 * The [text] can be complicated using [ClickableText]. E.g.
 * A part can be button instead of plain text.
 *
 * @receiver The command sender to send the message to
 * @param text The base message. It is plain text
 * @param block Sets up a part of the complicated message, [ClickableText]
 */
fun CommandSender.message(text: String, block: ClickableText.() -> Unit) {
    // The plain text is parsed into parts by the builder before serializing. An empty block leaves
    // the text unchanged.
    val chatMessage = io.github.velvolor.message.message(text, block)
    sendMessage(*BungeeComponentSerializer.get().serialize(chatMessage))
}

/**
 * Sends a [message] to the command sender.
 * The [component] can be complicated using [ClickableText]. E.g.
 * A part can be button instead of plain text.
 *
 * @receiver The command sender to send the message to
 * @param component The base message
 * @param block Sets up a part of the complicated message, [ClickableText]
 */
fun CommandSender.message(component: Component, block: ClickableText.() -> Unit = {}) {
    // The default empty block sends the component as it is, still converted to BungeeCord form.
    val chatMessage = io.github.velvolor.message.message(component, block)
    sendMessage(*BungeeComponentSerializer.get().serialize(chatMessage))
}
