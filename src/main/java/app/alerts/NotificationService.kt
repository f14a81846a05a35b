package app.alerts

/** The notifications of the background checks (NotificationFactory). */
interface NotificationService
