/*
 * Signals mailcore authentication failures, or connecting with no configuration set.
 */
package co.selrania.omtp.mailbox

class AuthenticationErrorException : Exception()
