/*
 * Checks, for each form of message, the JSON a sender receives. assertSent runs the block on a
 * sender that records each delivered string, then compares the recorded list with the expected
 * strings in order.
 */
package io.github.velvolor.message.bungee

import kotlin.test.Test
import kotlin.test.assertEquals
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor.RED
import net.md_5.bungee.api.CommandSender

class BungeeMessageTest {
    private val go = """{"clickEvent":{"action":"run_command","value":"/go"},"text":"go"}"""

    private fun assertSent(vararg json: String, send: CommandSender.() -> Unit) =
        assertEquals(json.toList(), mutableListOf<String>().also { player(it::add).send() })

    @Test
    fun `builds text and buttons into one message`() =
        assertSent("""{"extra":[{"color":"red","text":"Hi "},$go],"text":""}""") {
            message { text("Hi ", RED); button("go", "/go") }
        }

    @Test
    fun `sends plain text with and without a color`() =
        assertSent("""{"text":"Hi"}""", """{"color":"red","text":"Hi"}""") { message("Hi"); message("Hi", RED) }

    @Test
    fun `makes each occurrence of a part a button`() =
        assertSent("""{"extra":[$go,{"text":" or "},$go],"text":""}""") { message("go or go") { button("go", "/go") } }

    @Test
    fun `sends a component as it is or with a part made a button`() =
        assertSent("""{"color":"red","text":"Hi go"}""", """{"color":"red","extra":[$go],"text":"Hi "}""") {
            message(Component.text("Hi go", RED))
            // Only the matched part moves into a child; the root keeps the red color and the text
            // before it.
            message(Component.text("Hi go", RED)) { button("go", "/go") }
        }
}
