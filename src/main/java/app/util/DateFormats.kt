@file:JvmName("DateFormats")

package app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

/** The date in [pattern], in the locale of the context's configuration. */
fun Date.format(context: Context, pattern: String): String =
    SimpleDateFormat(pattern, context.resources.configuration.locales[0]).format(this)
