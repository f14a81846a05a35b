/*
 * Suspends while it looks up a domain's WHOIS expiration.
 */
package app.service

import whois.WhoisExpiration

interface WhoisService {
    suspend fun queryWhois(domain: String): WhoisExpiration
}
