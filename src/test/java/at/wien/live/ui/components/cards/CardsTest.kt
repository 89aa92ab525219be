/*
 * Drives the cards feature through Compose semantics in a MainActivity that InApp starts, adding,
 * saving and deleting cards the way a user would. Taps call a node's OnClick action, text goes in
 * through SetText, and every wait turns the main looper through turnUntil. A card's rendered code
 * is checked by drawing the decor view into a bitmap and counting dark pixels inside the image's
 * bounds. The native graphics mode and the fixed 360×640 xhdpi screen make that drawing and those
 * bounds real.
 */
package at.wien.live.ui.components.cards

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import at.wien.live.ComposeScreen
import at.wien.live.InApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The user's cards, from the home top bar's cards button in the app as the launcher starts it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CardsTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly started
     * activity.
     */
    private val activity = InApp.start()

    /** What is still due on the main looper runs before the next test (Compose's dispatcher is one for the whole run). */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /** Turns the main looper until done() holds (or 15 s pass); returns done(). With frames paused, 20 ms of its clock a turn. */
    private fun turnUntil(done: () -> Boolean): Boolean {
        // The deadline is on the wall clock, not the looper's clock, so the loop ends even while
        // frames are paused.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // While the Choreographer is paused, idle() alone would never reach the next frame, so
            // the looper's clock is moved forward instead; otherwise idle() runs whatever is
            // already due.
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) else shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background threads, such as network replies, time to post
            // their results back to the looper.
            Thread.sleep(10)
        }
        return done()
    }

    private val screen = ComposeScreen(activity)
    /**
     * The failure message lists every text on screen, which shows what was there instead of the
     * expected text.
     */
    private fun see(text: String) = assertTrue("no $text in ${screen.texts()}", turnUntil { text in screen.texts() })

    /** Taps the node, or the clickable that holds it. */
    private fun tap(node: SemanticsNode) {
        // first() throws if neither the node nor any of its ancestors has an OnClick action.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        var turns = 0
        // Ten looper turns let the click's navigation or recomposition settle before the next step
        // reads the screen.
        turnUntil { ++turns > 10 }
    }

    private fun tap(text: String) {
        see(text)
        tap(screen.node(text)!!)
    }

    /** The details' top bar: back, and delete once the card shows read-only. */
    private fun delete() {
        // Buttons with zero height are not laid out and are dropped. Of the rest, only those whose
        // top edge matches the first button's are kept, which is the top bar's row.
        val topBar = { screen.iconButtons().filter { it.size.height > 0 }.let { b -> b.filter { it.boundsInWindow.top == b[0].boundsInWindow.top } } }
        // The second button exists only once the card shows read-only, so this waits for exactly
        // two before tapping it.
        assertTrue(turnUntil { topBar().size == 2 })
        tap(topBar()[1])
    }

    private fun type(field: Int, text: String) {
        // field indexes the editable nodes in screen order: on the library form, 0 is the card
        // number and 1 is the password.
        screen.nodes().filter { SemanticsProperties.EditableText in it.config }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** How many dark pixels the image with this description shows. */
    private fun darkPixels(description: String): Int {
        // Returns 0 while no image carries the description yet, so a turnUntil on the count keeps
        // waiting.
        val node = screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) } ?: return 0
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val b = node.boundsInWindow
        // A pixel counts as dark when its red channel is below 60. A drawn code fills thousands of
        // these, against the thresholds of 10_000 and 5_000 used in the tests; an undrawn area
        // fills none.
        return (b.left.toInt() until b.right.toInt()).sumOf { x -> (b.top.toInt() until b.bottom.toInt()).count { y -> Color.red(bitmap.getPixel(x, y)) < 60 } }
    }

    /** Home's cards button (the top bar's first, left of notifications and profile); with no card the intro, whose button offers the card types. */
    private fun addCard(type: String) {
        // Waiting for three buttons ensures that index 0 is the cards button and not some other
        // button that was laid out first.
        assertTrue(turnUntil { screen.iconButtons().size >= 3 })
        tap(screen.iconButtons()[0])
        see("cards_intro_text_header")
        // An open menu asks for a frame on every frame (it follows its anchor): while it shows, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        tap("") // the intro's add button (its label is blank)
        tap(type)
        see("save")
        ShadowChoreographer.setPaused(false)
        // Frames run again, and 50 ms of looper time lets the pending frames draw the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun clubCardIsAddedAndShowsItsQrCode() {
        addCard("Vorteilsclub")
        type(0, "123456789012")
        tap("save")
        assertTrue(turnUntil { darkPixels("QR-Code 123456789012") > 10_000 })
        tap("editTextButtonText") // the read-only card's edit entry opens the form again
        see("enter_member_number")
    }

    @Test
    fun libraryCardLogsInWithItsPasswordAndShowsItsBarcode() {
        addCard("Bücherei")
        type(0, "123456789")
        type(1, "0000")
        tap("save")
        // The backend refuses the password "0000", so the error dialog shows. Closing it keeps the
        // form open with its values.
        see("Kartennummer oder Passwort falsch. Bitte überprüfen Sie Ihre Eingabe.")
        tap("dialog_close")

        type(1, "4711")
        tap("save")
        assertTrue(turnUntil { darkPixels("Barcode L-123456789") > 5_000 })
        // Each recorded request starts with its method and path, so a match here means a POST to
        // the card endpoint.
        assertTrue(InApp.backend.requests.any { it.startsWith("POST /library/buecherei/card ") }) // the password in the body, not the URL
    }

    @Test
    fun cardIsDeletedAfterConfirming() {
        addCard("Vorteilsclub")
        type(0, "123456789012")
        tap("save")
        see("editTextButtonText")
        delete()
        see("card_details_confirm_message Vorteilsclub")
        // Cancel keeps the card, so its number is still shown.
        tap("Cancel")
        assertTrue("123456789012" in screen.texts())
        delete()
        tap("OK")
        see("cards_intro_text_header")
        assertTrue("123456789012" !in screen.texts())
    }
}
