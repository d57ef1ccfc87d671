// Stand-in for the WeChat Pay merchant signer. The merchant's private key belongs to the payment
// service and is not available, so this signs with a key pair made once per run; the WeChat Pay
// stand-in never checks the signature, and no payment is made.
package app.media;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Map;

public final class RsaSigner {
    private static KeyPair keyPair;

    private RsaSigner() {
    }

    /** SHA256withRSA over the values in the map's order, one a line, as Base64. */
    public static synchronized String sign(Map<String, String> params) {
        try {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
            StringBuilder message = new StringBuilder();
            for (String value : params.values()) {
                message.append(value).append('\n');
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(message.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
