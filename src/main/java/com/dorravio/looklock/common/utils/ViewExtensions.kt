/*
 * Small view helpers: visibility shortcuts, trimmed EditText input, an email check, and a toast
 * usable from any thread. withSpan builds a SpannableString through SpanBuilder, then sets it on
 * the TextView so its clickable parts respond to taps.
 */
package com.dorravio.looklock.common.utils

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import com.dorravio.looklock.common.context.appContext

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Input text of an EditText, trimmed.
 */
fun EditText.value(): String = text?.toString()?.trim() ?: ""

/**
 * Uses Android's built-in email pattern and must match the whole string, so surrounding spaces
 * fail; use it with value(), which trims.
 */
fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Shows a short toast; callable from any thread (posted to the main thread).
 */
fun toast(msg: String) {
    // On the main thread the toast is shown at once instead of being posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * The JVM name keeps this apart from the top-level toast(String), since both would otherwise
 * compile to the same static signature.
 */
@JvmName("toastText")
fun String.toast() = toast(this)

/**
 * Spans on parts of a TextView's text: clickable(sub) { } and color(sub, color), each on the first
 * occurrence of sub.
 */
class SpanBuilder(private val spannable: SpannableString) {
    fun clickable(sub: String, onClick: () -> Unit) {
        val start = spannable.indexOf(sub)
        // Text that isn't found is skipped without error, so the builder never throws for a
        // missing part.
        if (start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super also skips the default link coloring, so
                // clickable text keeps its normal color unless color() is applied to it too.
                ds.isUnderlineText = false
            }
        }, start, start + sub.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun color(sub: String, @ColorInt color: Int) {
        val start = spannable.indexOf(sub)
        if (start < 0) return
        spannable.setSpan(ForegroundColorSpan(color), start, start + sub.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.withSpan(text: String, block: SpanBuilder.() -> Unit) {
    val spannable = SpannableString(text)
    SpanBuilder(spannable).block()
    this.text = spannable
    // LinkMovementMethod is what delivers taps to ClickableSpan; without it onClick never fires.
    // The transparent highlight hides the press background.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
