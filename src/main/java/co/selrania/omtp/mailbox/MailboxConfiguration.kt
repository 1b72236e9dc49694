/*
 * Connection settings handed to connectWith; @JvmOverloads lets Java callers omit the trailing
 * options, which default to DIGEST-MD5, TLS and pinning on, with no certificate path.
 */
package co.selrania.omtp.mailbox

class MailboxConfiguration @JvmOverloads constructor(var username: String,
                           var password: String,
                           var hostname: String,
                           var port: Int,
                           var digestMd5: Boolean = true,
                           var tlsConnection: Boolean = true,
                           var certificatePinning: Boolean = true,
                           var certificatesPath: String? = null) {

    override fun toString(): String {
        // The password is left out of this string, which connectWith passes to methodCall.
        return "MailboxConfiguration(username='$username', hostname='$hostname', port=$port, digestMd5=$digestMd5, tlsConnection=$tlsConnection, certificatePinning=$certificatePinning, certificatesPath=$certificatesPath)"
    }
}
