/*
 * Binds one FairItem to a FairSubCassetteView and reads back its date and name text views. It then
 * places the cassette in an activity and taps it through JobRun to check what the listener
 * receives. The application context is wrapped in a Material Components light theme before the
 * view is built.
 */
package app.ui2

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.feed4.ProductSelectionListener
import com.google.android.material.R as MaterialR
import net.Zenrorex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A hall top fair cassette shows its date with the smaller day of week, and a tap reports the fair. */
@RunWith(RobolectricTestRunner::class)
class FairSubCassetteViewTest {

    @Test
    fun showsTheFairAndReportsItsProductOnTap() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val cassette = FairSubCassetteView(context, 0)
        val picked = ArrayList<String>()
        cassette.setListener(ProductSelectionListener { picked.add(it) })

        // The date "6/14" and the day "(Sat)" are joined into one text, "6/14(Sat)".
        cassette.bind(FairItem("P1", "Garden fair", null, "6/14", "(Sat)", "10:00-12:00"))

        val date = cassette.findViewById<android.widget.TextView>(R.id.fair_sub_cassette_m_date).text as Spanned
        assertEquals("6/14(Sat)", date.toString())
        // single() fails unless exactly one AbsoluteSizeSpan is set. It starts at index 4, right
        // after "6/14", and its size is 10.
        val span = date.getSpans(0, date.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(4, date.getSpanStart(span))
        assertEquals(10, span.size)
        assertEquals("Garden fair", cassette.findViewById<android.widget.TextView>(R.id.fair_sub_cassette_m_name).text.toString())

        // JobRun.touch dispatches to the top window on the screen, so the cassette must first be
        // the content of a set-up activity.
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(cassette)
        standin.JobRun.touch(cassette.findViewById(R.id.fair_sub_cassette_m_contents))
        standin.JobRun.touch(cassette.imageView)
        // Both the contents area and the image report the item's id "P1", one entry per tap, in
        // tap order.
        assertEquals(listOf("P1", "P1"), picked)
    }
}
