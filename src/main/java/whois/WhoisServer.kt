/*
 * Finds the whois server for a domain and reads the expiry date out of its reply. fromDomain takes
 * the domain's last label and rejects IP literals and single-label names. It then picks the
 * process-wide override if one is set, else the fixed registry table, else whois.nic.<tld>.
 * WhoisExpiration scans the raw reply for expiry-style lines and keeps the first value that parses
 * with one of a fixed list of date patterns, read strictly and in UTC. The override is read on
 * every lookup, so setting it redirects all later lookups.
 */
package whois

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A registry's whois server (port 43) and the text it answers when queried too often. */
class WhoisServer(val host: String, val tooManyRequest: String = "Too many requests", val port: Int = 43)

/** "host:port" of one whois server that answers every lookup (a local stand-in); null = the registries' own servers. */
object WhoisServers {
    /**
     * JvmField exposes a plain static field to Java callers, without getter and setter.
     */
    @JvmField
    var override: String? = null
}

/**
 * Top-level domains served by the same registry share one host, as com and net do; any domain
 * missing here falls back to the whois.nic.<tld> guess.
 */
private val SERVERS = mapOf(
    "com" to WhoisServer("whois.verisign-grs.com"),
    "net" to WhoisServer("whois.verisign-grs.com"),
    "org" to WhoisServer("whois.pir.org", "WHOIS LIMIT EXCEEDED"),
    "fr" to WhoisServer("whois.nic.fr", "Too many requests"),
    "de" to WhoisServer("whois.denic.de", "55000000002"),
    "uk" to WhoisServer("whois.nic.uk", "exceeded the maximum"),
    "eu" to WhoisServer("whois.eu", "Excessive querying"),
    "be" to WhoisServer("whois.dns.be", "Excessive querying"),
    "nl" to WhoisServer("whois.domain-registry.nl", "maximum number of requests"),
    "ru" to WhoisServer("whois.tcinet.ru", "You have exceeded allowed connection rate"),
)

/** The whois server of the domain's top-level domain; none for IP addresses and bare host names. */
fun fromDomain(domain: String): WhoisServer? {
    // The trailing root dot is dropped before taking the last label, and the label is lower-cased
    // so it matches the table. For example, "shop.co.uk." gives "uk". A name without a dot yields
    // the empty default.
    val tld = domain.trimEnd('.').substringAfterLast('.', "").lowercase(Locale.ROOT)
    // An empty label means a bare host name, an all-digit label means an IPv4 literal, and any
    // colon means an IPv6 literal; each of these has no registry.
    if (tld.isEmpty() || tld.all { it.isDigit() } || ':' in domain) return null
    // The override is applied only after the IP and bare-name filter, so those inputs stay null.
    // Its text is split at the last colon, so "host:4343" connects to port 4343.
    WhoisServers.override?.let { return WhoisServer(it.substringBeforeLast(':'), port = it.substringAfterLast(':').toInt()) }
    return SERVERS[tld] ?: WhoisServer("whois.nic.$tld")
}

/**
 * MULTILINE lets ^ match at every line start, and IGNORE_CASE covers registries that write labels
 * in different cases. The group captures the first non-blank token after the colon, so any text
 * after a space on that line is ignored.
 */
private val EXPIRY_LINE = Regex(
    "^\\s*(?:registry expiry date|registrar registration expiration date|expir[a-z]*(?: date| time)?|paid-till|valid until)\\s*:\\s*(\\S+)",
    setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE)
)
/**
 * The order matters. DateFormat.parse may stop before the end of the string, so the date-only
 * pattern placed first would accept a timestamp and drop its time. Trying the pattern with 'T'
 * first keeps the time, and any trailing zone letter is simply left unread.
 */
private val DATE_FORMATS = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd-MMM-yyyy", "dd.MM.yyyy", "yyyy.MM.dd", "yyyy/MM/dd")

/** A whois reply and the domain's expiry date read from it (UTC; null when the reply has none). */
class WhoisExpiration(val domain: String, val rawText: String) {
    // If a matching line's value fits no pattern, the scan moves on to the next matching line; the
    // date stays null only when none parses.
    val expirationDate: Date? = EXPIRY_LINE.findAll(rawText).firstNotNullOfOrNull { parseDate(it.groupValues[1]) }

    // A new SimpleDateFormat is built for every attempt, and Locale.US makes month abbreviations
    // such as those in dd-MMM-yyyy parse the same on every device.
    private fun parseDate(value: String): Date? = DATE_FORMATS.firstNotNullOfOrNull { pattern ->
        SimpleDateFormat(pattern, Locale.US).run {
            timeZone = TimeZone.getTimeZone("UTC")
            // Strict parsing rejects impossible values such as a thirteenth month, so the next
            // pattern is tried instead of the date rolling over.
            isLenient = false
            // A ParseException becomes null, which lets firstNotNullOfOrNull move on to the next
            // pattern.
            runCatching { parse(value) }.getOrNull()
        }
    }
}
