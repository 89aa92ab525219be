package cardDetails.ui

import app.ui.MessageStatus

/**
 * Interface zur Behandlung von Alarmen und Benachrichtigungen.
 */
fun interface AlertHandler {
    /**
     * Zeigt eine Warnung mit dem angegebenen Titel, der Nachricht und dem Typ an.
     *
     * @param title Der Titel der Warnung.
     * @param message Die Haupttextnachricht der Warnung.
     * @param alertType Der Typ der Warnung.
     */
    fun showAlert(title: String, message: String?, alertType: MessageStatus)
}
