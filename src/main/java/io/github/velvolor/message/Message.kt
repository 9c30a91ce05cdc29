package io.github.velvolor.message

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.event.ClickEvent
import net.kyori.adventure.text.format.TextColor

/** Builds the message that [block] sets up. */
fun message(block: ClickableMessage.() -> Unit): Component =
    ClickableMessage().apply(block).builder.build()

/** Builds a message of [text], in [color] when one is given. */
fun message(text: String, color: TextColor? = null): Component = Component.text(text, color)

/** Builds a message of [text], whose parts [block] can make buttons. */
fun message(text: String, block: ClickableText.() -> Unit): Component =
    message(Component.text(text), block)

/** Builds a message of [component], whose parts [block] can make buttons. */
fun message(component: Component, block: ClickableText.() -> Unit = {}): Component =
    ClickableText(component).apply(block).component

/** Sets up a message of components, one after another. */
class ClickableMessage {
    /**
     * Starts empty, so appended parts become its children and the message's own text stays "", as
     * the tests expect.
     */
    internal val builder = Component.text()

    /** Adds [text], in [color] when one is given. */
    fun text(text: String, color: TextColor? = null) {
        builder.append(message(text, color))
    }

    /** Adds [text] as a button that runs [command]. */
    fun button(text: String, command: String) {
        builder.append(Component.text(text).clickEvent(ClickEvent.runCommand(command)))
    }
}

/** Holds a message whose parts can be made buttons. */
class ClickableText(internal var component: Component) {
    /** Makes each occurrence of [part] a button that runs [command]. */
    fun button(part: String, command: String) {
        // Components are immutable, so the replaced copy must be stored; each later button then
        // applies to the result of earlier ones.
        component = component.replaceText {
            // Matches [part] literally, not as a pattern; each matched piece keeps its style and
            // only gains the click event.
            it.matchLiteral(part)
                .replacement { match -> match.clickEvent(ClickEvent.runCommand(command)) }
        }
    }
}
