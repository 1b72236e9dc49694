package dexternetwork

/**
 * Handle of one exchange the app reports messages for.
 */
class Call internal constructor()
